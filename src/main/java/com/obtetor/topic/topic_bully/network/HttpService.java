/*
 * Retrofit declarations for the SMS code and registration endpoints, both passing their parameters
 * as a query map.
 */
package com.obtetor.topic.topic_bully.network;

import com.obtetor.topic.topic_bully.bean.BaseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HttpService {

    @GET("getSms")
    Call<ResultBean<BaseBean>> getMsg(@QueryMap Map<String, String> map);

    @POST("register")
    Call<ResultBean<BaseBean>> register(@QueryMap Map<String, String> map);
}
