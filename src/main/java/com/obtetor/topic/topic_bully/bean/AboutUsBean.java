/*
 * Holds a response with a boolean code, a message and a text payload; data has only a getter, so
 * code outside can read it but not set it.
 */
package com.obtetor.topic.topic_bully.bean;

public class AboutUsBean {

    private boolean code;
    private String msg;
    private String data;

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }
}
