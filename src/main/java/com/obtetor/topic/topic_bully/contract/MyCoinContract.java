/*
 * Declares two presenter requests, myMoney and myCoin, each keyed by a user id string. Each has a
 * view callback of the same name, which receives a MyMoneyBean or a MyCoinBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.MyCoinBean;
import com.obtetor.topic.topic_bully.bean.MyMoneyBean;

public interface MyCoinContract {
    interface IView extends BaseContract.IBaseIView{
        void myMoney(MyMoneyBean myMoneyBean);
        void myCoin(MyCoinBean myCoinBean);
    }
    interface IPresenter extends BaseContract.IBasePresenter  {
        void myMoney(String userId);
        void myCoin(String userId);
    }
}
