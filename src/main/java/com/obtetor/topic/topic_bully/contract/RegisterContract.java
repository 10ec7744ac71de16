/*
 * Declares registration, which takes username, password, message code and invitation strings, and
 * a code request that takes only a phone. Each has a view callback of the same name.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.CodeBean;
import com.obtetor.topic.topic_bully.bean.RegisterBean;

public interface RegisterContract {
    interface IView extends BaseContract.IBaseIView {
        void register(RegisterBean registerBean);
        void getMsgCode(CodeBean codeBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void register(String username, String password, String msgcode,String invitation);
        void getMsgCode(String phone);
    }
}
