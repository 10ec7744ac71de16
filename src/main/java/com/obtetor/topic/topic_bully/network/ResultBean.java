/*
 * A generic reply wrapper that is only read through its getters. It holds the status code, its
 * message, the typed payload T, and an attr block whose AttrBean carries the total record count.
 * Nothing in the class sets these fields; they come from parsing.
 */
package com.obtetor.topic.topic_bully.network;

/**
 * Reply envelope of the HttpService calls: {"code":0,"msg":"…","data":…,"attr":{"totalRecord":n}}.
 * Code 0 means success.
 */
public class ResultBean<T> {

    private int code;
    private String msg;
    private T data;
    /**
     * No constructor sets this field, so it stays null unless the parsed reply contains an attr
     * object. Check it for null before calling getTotalRecord.
     */
    private AttrBean attr;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public AttrBean getAttr() {
        return attr;
    }

    public static class AttrBean {

        private int totalRecord;

        public int getTotalRecord() {
            return totalRecord;
        }
    }
}
