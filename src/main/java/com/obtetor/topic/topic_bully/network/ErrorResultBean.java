/*
 * Holds the code and message parsed from an error reply body. The message can be replaced after
 * parsing, but the code can only be read.
 */
package com.obtetor.topic.topic_bully.network;

/**
 * Body of a failed HttpService reply: {"code":401,"message":"…"}.
 */
public class ErrorResultBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
