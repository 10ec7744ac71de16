/*
 * Declares a filtered, paged data list request and a detail request keyed by data id and user id,
 * answered by dataList and dataDetail on the view.
 */
package com.obtetor.topic.topic_bully.contract;

import com.obtetor.topic.topic_bully.bean.DataDetailBean;
import com.obtetor.topic.topic_bully.bean.DataListBean;

public interface DataListContract {

    interface IView extends BaseContract.IBaseIView{
        void dataList(DataListBean bean);
        void dataDetail(DataDetailBean bean);
    }

    interface IPresenter extends BaseContract.IBasePresenter{
        /**
         * Paging and every filter, including classMemberNum and salaryMin, are passed as strings.
         */
        void dataList(String pageNum,String pageSize,String professionId,String stageCode,String areaId,String schoolId,String classMemberNum,String salaryMin);
        void dataDetail(String dataId,String userId);
    }

}
