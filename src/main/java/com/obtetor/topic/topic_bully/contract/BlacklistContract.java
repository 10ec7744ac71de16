/*
 * Declares paged blacklist loading and removal of a visited user from the blacklist, each answered
 * by a view callback.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BlackListBean;

public interface BlacklistContract {

    interface IView extends BaseContract.IBaseIView{
        void getBlackList(BlackListBean bean);
        void goMoveBlack();
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        /**
         * Page number and page size are passed as strings.
         */
        void goBlackList(String userId,String pageNum,String pageSize);
        void moveBlack(String userId,String visitedId);
    }

}
