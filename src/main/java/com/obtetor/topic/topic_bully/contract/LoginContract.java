/*
 * Pairs four presenter requests with four view callbacks. Login, code sending, password reset and
 * the role fetch each have a matching callback, and each callback receives its own bean type.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;
import com.obtetor.topic.topic_bully.bean.LoginBean;
import com.obtetor.topic.topic_bully.bean.SecretRoleBean;

public interface LoginContract {
    interface IView extends BaseContract.IBaseIView {
        void login(LoginBean mloginBean);
        void sendMsgCode(CodeBean codeBean);
        void forgetPwd(ForgetPwdBean forgetPwdBean);
        void showSecretRole(SecretRoleBean secretRoleBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void login(String mobile, String password);
        /**
         * The matching callback on the view side is named sendMsgCode.
         */
        void sendMsgCod(String phone, String type);
        void forgetPwd(String phone, String code, String newPwd);
        void secretRole();
    }
}
