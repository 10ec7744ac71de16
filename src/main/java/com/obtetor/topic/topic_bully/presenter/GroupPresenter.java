/*
 * Presenter for the group screen that only binds the GroupContract view in its constructor; it
 * starts no request, and initData does nothing.
 */
package com.obtetor.topic.topic_bully.presenter;

import com.obtetor.topic.topic_bully.contract.GroupContract;

public class GroupPresenter extends BasePresenter<GroupContract.IView>
        implements GroupContract.IPresenter {

    public GroupPresenter(GroupContract.IView IView){
        this.mIView = IView;
    }

    @Override
    public void initData() {}
}
