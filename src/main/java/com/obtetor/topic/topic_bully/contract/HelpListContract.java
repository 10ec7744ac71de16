/*
 * Declares one presenter request with no arguments, goHelpList, and one view callback that
 * receives a HelpListBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.HelpListBean;

public interface HelpListContract {

    interface IView extends BaseContract.IBaseIView {
        void helpListSuccess(HelpListBean helpHistoryBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void goHelpList();
    }
}
