/*
 * Wraps one DataBean, whose only field is the int online, next to the usual code and msg.
 */
package com.obtetor.topic.topic_bully.bean;

public class OnlineBean {

    private boolean code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * online is an int, so it reads 0 when never set. getData itself returns null until
         * setData is called, so callers check it before reading online.
         */
        private int online;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
