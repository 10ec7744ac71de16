/*
 * Declares loading and editing a user's profile, uploading an image file, fetching a student's
 * not-look count and requesting an upload token, with view callbacks for the results.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LookCountBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;
import com.obtetor.topic.topic_bully.bean.UserInfoBean;

public interface EditUserContract {

    interface IView extends BaseContract.IBaseIView{
        void getUserInfoSuccess(UserInfoBean bean);
        void editUserSuccess(ForgetPwdBean bean);
        void uploadImage(String url, String path);
        void getStudentNotLookCount(LookCountBean bean);
        /**
         * Redeclares the base uploadFileToken callback, so one implementation covers both
         * interfaces.
         */
        void uploadFileToken(UploadTokenBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void getUserInfo(String userId);
        /**
         * age is the only int argument; every other profile field, brithDay included, is a string.
         */
        void editUserInfo(String userId, String nickName, String userName, String sex, int age, String brithDay, String maibox,String weChat, String QQ);
        void uploadFile(String userId, String filePath);
        void getStudentNotLookCount(String userId);
        /**
         * Redeclares the base presenter's uploadFileToken with an identical signature.
         */
        void uploadFileToken(String userId,String fileName);
    }

}
