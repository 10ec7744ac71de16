/*
 * Declares a subject-tag request and a paged, filtered answer list request, with results returned
 * through getSubject and brotherAnswerList on the view.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.BrotherAnswerBean;
import com.obtetor.topic.topic_bully.bean.SubjectBean;

public interface BrotherAnswerContract {

    interface IView extends BaseContract.IBaseIView{
        /**
         * Redeclares the base getSubject with an identical signature, so an implementer writes it
         * once.
         */
        void getSubject(SubjectBean bean);
        void brotherAnswerList(BrotherAnswerBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void getSubject();
        /**
         * All nine paging and filter arguments, age included, are strings.
         */
        void brotherAnswerList(String pageNum, String pageSize, String userId, String sexCode, String professionId, String identity, String age, String onlineStatus, String answerUserId);
    }
}
