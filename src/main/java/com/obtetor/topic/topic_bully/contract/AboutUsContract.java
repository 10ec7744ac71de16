/*
 * Pairs a view callback that receives an AboutUsBean with a presenter method of the same name that
 * takes no arguments.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.AboutUsBean;

public interface AboutUsContract {

    interface IView extends BaseContract.IBaseIView{
        void aboutUsSuccess(AboutUsBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void aboutUsSuccess();
    }

}
