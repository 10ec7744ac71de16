/*
 * Singleton that turns request arguments into parameter maps, gets a fresh HttpService proxy from
 * HttpManager for each call and enqueues it asynchronously. Every response goes to onBaseResponse,
 * which decides between success and failure from the HTTP error body and the body's code field.
 * Transport failures go to onBaseFailureList. setHttpManager must be called before any request;
 * otherwise mHttpManager is null and the request throws NullPointerException.
 */
package com.obtetor.topic.topic_bully.network;

import android.text.TextUtils;

import com.obtetor.topic.topic_bully.bean.BaseBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpRequestImpl implements HttpRequest {
    private static final String TAG = HttpRequestImpl.class.getSimpleName();
    /**
     * mSource, mSourceId and mDeviceModel start as "" and change only through their setters, which
     * skip null or empty values, so an earlier value is kept.
     */
    private String mSource = "";
    private String mSourceId = "";
    private String mDeviceModel = "";
    private boolean isLogin;
    private HttpManager mHttpManager;
    private HttpRequestImpl() {
        //必须屏蔽
    }

    private static volatile HttpRequestImpl sHttpRequestImpl = null;

    /**
     * Double-checked creation; volatile on the field makes the constructed object visible to other
     * threads once it is assigned.
     */
    public static HttpRequestImpl getInstance() {
        if (sHttpRequestImpl == null) {
            synchronized (HttpRequestImpl.class) {
                if (sHttpRequestImpl == null) {
                    sHttpRequestImpl = new HttpRequestImpl();
                }
            }
        }
        return sHttpRequestImpl;
    }

    @Override
    public void getMsg(String phone,String templateCode,final HttpCallBack<BaseBean> callBack) {
        // Sent as query parameters on a GET to getSms; the phone key comes from HttpManager.PHONE.
        Map<String, String> params = new HashMap<>();
        params.put(HttpManager.PHONE,phone);
        params.put("templateCode",templateCode);
        mHttpManager.create(HttpService.class).getMsg(params).enqueue(new Callback<ResultBean<BaseBean>>() {
            @Override
            public void onResponse(Call<ResultBean<BaseBean>> call, Response<ResultBean<BaseBean>> response) {
                onBaseResponse(call, response, callBack);
            }

            @Override
            public void onFailure(Call<ResultBean<BaseBean>> call, Throwable t) {
                // Any transport or conversion failure on this call goes through the shared failure
                // path.
                onBaseFailureList(call, t, callBack, BaseBean[].class);

            }
        });
    }

    @Override
    public void register(String phone, String password, String interval, String code, final HttpCallBack<BaseBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put(HttpManager.PHONE,phone);
        params.put("password",password);
        // The wire key is "intval" even though the parameter is named interval.
        params.put("intval",interval);
        params.put("code",code);
        mHttpManager.create(HttpService.class).register(params).enqueue(new Callback<ResultBean<BaseBean>>() {
            @Override
            public void onResponse(Call<ResultBean<BaseBean>> call, Response<ResultBean<BaseBean>> response) {
                onBaseResponse(call, response, callBack);
            }

            @Override
            public void onFailure(Call<ResultBean<BaseBean>> call, Throwable t) {
                onBaseFailureList(call, t, callBack, BaseBean[].class);

            }
        });
    }

    /**
     * Cancels the call, tells the caller's callback first and then HttpManager. On Android,
     * enqueue callbacks run on the main thread by default.
     */
    private <T, M> void onBaseFailureList(Call<ResultBean<T>> call, Throwable t, HttpCallBack<T> callBack, Class<M[]> cls) {
        Headers headers = call.request().headers();
        String key = headers.get("api-client-token");
        call.cancel();
        callBack.onHttpFailure();
        mHttpManager.onHttpFailure(t);
    }

    public void setHttpManager(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    public void setSource(String source) {
        // Null or empty input leaves the current value as it is.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        mSource = source;
    }

    public void setSourceId(String sourceId) {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        mSourceId = sourceId;
    }

    public void setDeviceModel(String deviceModel) {
        if (TextUtils.isEmpty(deviceModel)) {
            return;
        }
        mDeviceModel = deviceModel;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Matches by substring, so URLs with query strings still match. For example
     * ".../central/magic/banner?page=2" returns true. A null url throws NullPointerException.
     */
    private static boolean checkNeedCache(String url) {
        if (url.contains(HttpManager.MAGIC_BANNER) ||
                url.contains(HttpManager.MAGIC_FUNCTION) ||
                url.contains(HttpManager.MAGIC_CARD) ||
                url.contains(HttpManager.MAGIC_USER_SEARCH) ||
                url.contains(HttpManager.MAGIC_RECORDS_REPAIRED) ||
                url.contains(HttpManager.MAGIC_RECORDS_UNKNOWN) ||
                url.contains(HttpManager.MAGIC_USER_INTEGRAL) ||
                url.contains(HttpManager.MAGIC_MESSAGE_CENTER) ||
                url.contains(HttpManager.MAGIC_VALIDATEQA) ||
                url.contains(HttpManager.MAGIC_USER_SEARCHBYID) ||
                url.contains(HttpManager.MAGIC_RECORDS_DETAIL) ||
                url.contains(HttpManager.MAGIC_MY_COLLECT) ||
                url.contains(HttpManager.MAGIC_HOME_RECOMMEND) ||
                url.contains(HttpManager.MAGIC_RECOMMEND_NEWEST) ||
                url.contains(HttpManager.MAGIC_RECOMMEND_WEEK_HOT) ||
                url.contains(HttpManager.MAGIC_MY_LEVEL_AND_MSG)
                ) {
            return true;
        }
        return false;
    }

    private <T> void onBaseResponse(Call<ResultBean<T>> call, Response<ResultBean<T>> response, HttpCallBack<T> callBack) {
        // Retrofit sets errorBody only for non-2xx responses, and body is null in that case, so
        // this branch must not touch body().
        if (response.errorBody() != null) {
            try {
                String errorStr = new String(response.errorBody().bytes());
                ErrorResultBean errorResultBean = new Gson().fromJson(errorStr, ErrorResultBean.class);
                // Error code 401 clears the message, so both the log and callBack.onFailure
                // receive a blank message.
                if(errorResultBean.getCode() == 401){
                    errorResultBean.setMessage("");
                }
                mHttpManager.onFailure(response.code(), errorResultBean.getMessage());
                callBack.onFailure(errorResultBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onHttpFailure();
                mHttpManager.onHttpFailure(e);
            }
        } else {
            // Code 0 in the body means success; any other code goes to onFailure with the body's
            // msg.
            if (response.body().getCode() == 0) {
                int totalRecord = 0;
                if (response.body().getAttr() != null) {
                    // With attr carrying totalRecord 35, the callback receives (data, 35); without
                    // attr it receives 0.
                    totalRecord = response.body().getAttr().getTotalRecord();
                }
                String url = call.request().url().url().toString();
                callBack.onSuccess(response.body().getData(), totalRecord);
            } else {
                mHttpManager.onFailure(response.body().getCode(), response.body().getMsg());
                callBack.onFailure(response.body().getMsg());
            }
        }
    }
}
