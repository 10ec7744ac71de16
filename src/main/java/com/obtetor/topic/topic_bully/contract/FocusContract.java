/*
 * Declares loading a user's focus list and adding or cancelling focus between two users, with each
 * result returned to a same-named view callback.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.obtetor.topic.topic_bully.bean.FocusBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

import java.util.List;

public interface FocusContract {

    interface IView extends BaseContract.IBaseIView{
        void myFocusAdd(ForgetPwdBean bean);
        void myFocusCancel(BaseBean bean);
        /**
         * Receives the list of DataBean entries directly rather than the wrapping FocusBean.
         */
        void myFocusList(List<FocusBean.DataBean> list);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void myFocusList(String userId);
        void myFocusAdd(String fromUserId,String toUserId);
        void myFocusCancel(String fromUserId,String toUserId);
    }
}
