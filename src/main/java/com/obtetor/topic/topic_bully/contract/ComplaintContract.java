/*
 * Declares the complaint contract. Its presenter fetches first-level classifications and, by a
 * parent code, second-level ones, uploads an image file and submits a complaint with both
 * classifications, content and an image url.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.OneClassificationBean;
import com.obtetor.topic.topic_bully.bean.TwoClassificationBean;

public interface ComplaintContract {

    interface IView extends BaseContract.IBaseIView{
        void getOneClassificationSuccess(OneClassificationBean bean);
        void getTwoClassificationSuccess(TwoClassificationBean bean);
        void uploadImage(String url, String path);
        void getComplaintSuccess();
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void getOneClassification();
        /**
         * classifyFatherCode selects which second-level classifications are fetched.
         */
        void getTwoClassification(String classifyFatherCode);
        void uploadFile(String fileName, String filePath);
        /**
         * All eight arguments are strings, including both classification values and the image url.
         */
        void toComplaint(String userID,String orderID,String complaintUserId,String complaintIdentity,
                         String oneClassification,String twoClassification,String complaintContent,String imgUrl);
    }
}
