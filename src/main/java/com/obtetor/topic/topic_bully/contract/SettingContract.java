/*
 * A class, not an interface, holds both nested contracts. getUpdate takes a user id and ShowUpdate
 * receives an UpdateInfoBean.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.UpdateInfoBean;

public class SettingContract {

    public interface IPresenter extends BaseContract.IBasePresenter {

        void getUpdate(String userId);
    }


    public interface IView extends BaseContract.IBaseIView {
        void ShowUpdate(UpdateInfoBean updateInfoBean);
    }
}
