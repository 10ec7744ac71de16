/*
 * Declares two uploads with identical five-string signatures: uid, subject, branch, branchSecond
 * and pics. Each has a view callback of the same name that receives a BaseBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BaseBean;

public interface UploadDataContract {
    interface  IView extends BaseContract.IBaseIView {
       void uploadData(BaseBean baseBean);
       void graduationUpload(BaseBean baseBean);
    }

    interface IPresenter extends BaseContract.IBasePresenter {
        void uploadData(String uid,String subject,String branch,String branchSecond,String pics);
        void graduationUpload(String uid,String subject,String branch,String branchSecond,String pics);
    }
}
