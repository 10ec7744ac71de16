/*
 * Callback for a row's accept or reject tap, carrying the position, the message id and the action
 * type.
 */
package com.obtetor.topic.topic_bully.ui.contacts;

public interface ViewClickListener {

    //处理请求(1.同意  2.不同意)
    void click(int pos, int id,int type);

}
