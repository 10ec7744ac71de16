/*
 * Declares one view callback that receives a HelpBean, and a presenter with two requests: goHelp
 * takes a token string and goXieyi takes nothing.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.HelpBean;

public interface HelpContract {
    interface IView extends BaseContract.IBaseIView {
        void helpSuccess(HelpBean helpBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void goHelp(String token);
        void goXieyi();
    }
}
