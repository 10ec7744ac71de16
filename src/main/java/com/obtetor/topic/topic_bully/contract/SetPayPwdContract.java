/*
 * Declares setting a payment password, which takes a phone, a code, the password, its confirmation
 * and a token, plus a code request. The view receives a ForgetPwdBean and a CodeBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

public interface SetPayPwdContract {
    interface IView extends BaseContract.IBaseIView {
        void setPayPwd(ForgetPwdBean forgetPwdBean);
        void sendMsgCode(CodeBean codeBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void setPayPwd(String phone, String code, String payPwd, String confirmPwd, String token);
        /**
         * The matching callback on the view side is named sendMsgCode.
         */
        void sendMsgCod(String phone, String type);
    }
}
