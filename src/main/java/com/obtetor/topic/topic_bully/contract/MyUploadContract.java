/*
 * Declares two upload steps. uploadFileToken takes a type and a user id, and its view callback
 * receives an UploadTokenBean. uploadFile takes a file path and a token.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.UploadTokenBean;

public interface MyUploadContract {
    interface IView extends BaseContract.IBaseIView{
        /**
         * Receives two plain strings rather than a bean.
         */
        void uploadImage(String data, String key);
        void uploadFileToken(UploadTokenBean uploadTokenBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void uploadFile(String filePath, String token);
        void uploadFileToken(String type,String userId);
    }
}
