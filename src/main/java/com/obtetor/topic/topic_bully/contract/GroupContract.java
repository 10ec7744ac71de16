/*
 * Declares a view and a presenter type that add no members to their base contracts.
 */
package com.obtetor.topic.topic_bully.contract;

public interface GroupContract  {
    interface IView extends BaseContract.IBaseIView{

    }
    interface IPresenter extends BaseContract.IBasePresenter {

    }
}
