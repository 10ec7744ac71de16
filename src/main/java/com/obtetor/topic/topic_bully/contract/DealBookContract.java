/*
 * Declares paged loading of a user's book list and deleting a book by mouthId and examID, each
 * answered by a view callback.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BookListBean;
import com.obtetor.topic.topic_bully.bean.ForgetPwdBean;

public interface DealBookContract {

    interface IView extends BaseContract.IBaseIView{
        void bookList(BookListBean bean);
        void delBook(ForgetPwdBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void bookList(String userId,String pageNum);
        void delBook(String mouthId,String examID);
    }

}
