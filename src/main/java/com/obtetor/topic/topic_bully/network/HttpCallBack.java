/*
 * Reports one of three outcomes of a request: parsed data with a record count, an error message,
 * or a failure that carries no details.
 */
package com.obtetor.topic.topic_bully.network;

/**
 * Result of an HttpRequest call.
 */
public interface HttpCallBack<T> {

    void onSuccess(T data, int totalRecord);

    void onFailure(String msg);

    void onHttpFailure();
}
