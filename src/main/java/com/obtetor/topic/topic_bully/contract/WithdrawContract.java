/*
 * Declares a withdrawal request whose user id, payment type, amount, account number and payee name
 * are all strings, and a payment-password check keyed by source and user id. The view receives a
 * ForgetPwdBean for the withdrawal and a CheckPwdBean for the check.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.CheckPwdBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

public interface WithdrawContract {
    interface IView extends BaseContract.IBaseIView{
        void withdraw(ForgetPwdBean forgetPwdBean);
        void checkPayPwd(CheckPwdBean checkPwdBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void withdraw(String userId,String paymentType,String withdrawAmount,String accountNumber,String payeeName);
        void checkPayPwd(String source,String userId);
    }
}
