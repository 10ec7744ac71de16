/*
 * Declares a purchase request that takes a code, a pay code, a user id and a payment type, whose
 * callback receives a PayBean. It also declares a no-argument request whose callback receives
 * VipInfo.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.PayBean;
import com.obtetor.topic.topic_bully.bean.VipInfo;

public interface VipBuyContract {
    interface IView extends BaseContract.IBaseIView{
        void vipBuy(PayBean mPayBean);
        void getVipInfo(VipInfo vipInfo);
    }
    interface IPresenter extends BaseContract.IBasePresenter {
        void vipBuy(String code,String payCode,String userId,String paymentType);
        void getVipInfo();
    }
}
