/*
 * Pairs a view that receives a ForgetPwdBean result with a presenter that takes fourteen strings,
 * both extending the BaseContract base interfaces.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

/**
 * Applying to become a senior: the form's fields go to the server in this order; the view hears
 * brotherIdentity on success.
 */
public interface BrotherIdentityContract {
    interface IView extends BaseContract.IBaseIView {
        void brotherIdentity(ForgetPwdBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter {
        /**
         * All fourteen arguments share the String type, so swapping two of them at a call site
         * still compiles; callers must keep this exact order.
         */
        void brotherIdentity(String name, String idCard, String sex, String birthday, String adress, String mobile,
                             String email, String school, String department, String grade, String studentId,
                             String t_card_forward_url, String t_card_side_url, String heading);
    }
}
