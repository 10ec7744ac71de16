/*
 * Declares fetching a visited user's detail and adding or cancelling focus on them. Each request
 * is keyed by a create ID and a visited ID and answered by a same-named view callback.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.BrotherDetailBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

public interface BrotherDetailContract {

    interface IView extends BaseContract.IBaseIView{
        void brotherDetail(BrotherDetailBean bean);
        void focus(ForgetPwdBean bean);
        /**
         * Cancel results arrive as a BaseBean, while focus results arrive as a ForgetPwdBean.
         */
        void cancelFocus(BaseBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void brotherDetail(String createID,String visitedID);
        void focus(String createID,String visitedID);
        void cancelFocus(String createID,String visitedID);
    }
}
