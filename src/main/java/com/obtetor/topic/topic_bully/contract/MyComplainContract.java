/*
 * Declares a complaint request that takes a user id, a message and an order id, and a view
 * callback that takes no arguments.
 */
package com.obtetor.topic.topic_bully.contract;

public interface MyComplainContract {
    interface IView extends BaseContract.IBaseIView{
        void myComplain();
    }
    interface IPresenter extends BaseContract.IBasePresenter  {
        void toComplain(String userId, String message, String orderId);
    }
}
