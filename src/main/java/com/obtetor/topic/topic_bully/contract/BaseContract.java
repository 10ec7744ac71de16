/*
 * Defines the base view and presenter interfaces that every other contract here extends. The view
 * side covers loading, error, empty, content and refresh display states and toast messages, plus
 * callbacks for subject tags, the zhiShi role and upload tokens. The base presenter adds initData
 * and the three requests whose results reach those callbacks.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;
import com.obtetor.topic.topic_bully.bean.UploadTokenBean;

public interface BaseContract {

    interface IBaseIView {
        /**
         * Each view reports its loading view type as an int.
         */
        int getLoadingViewType();

        void showLoadingDialog(boolean show);
        void showError();
        void showNoData();
        void showContent();
        void completeRefresh();
        void showToast(String msg);

        /**
         * 获取自定义标签
         * @param bean
         */
        void getSubject(SubjectBean bean);

        /**
         * 智师角色
         * @param bean
         */
        void zhiShiRole(BaseBean bean);


        void uploadFileToken(UploadTokenBean bean);
    }

    interface IBasePresenter {
        void initData();

        /**
         * 获取自定义标签
         */
        void getSubject();

        /**
         * 智师角色
         */
        void zhiShiRole();

        void uploadFileToken(String userId,String fileName);
    }

}
