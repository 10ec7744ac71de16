/*
 * Declares a keyword-searchable, filtered and paged graduation list, plus a detail request by
 * graduation id and user id, reusing the DataListBean and DataDetailBean types that
 * DataListContract uses.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;

public interface GraduationListContract {

    interface IView extends BaseContract.IBaseIView{
        void graduationList(DataListBean bean);
        /**
         * Reports the result of the presenter's graduationDetail request.
         */
        void graduationtail(DataDetailBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        void graduationList(String searchKey,String pageNum,String pageSize,String professionId,String areaId, String schoolId,String salaryMin);
        void graduationDetail(String graduationId,String userId);
    }

}
