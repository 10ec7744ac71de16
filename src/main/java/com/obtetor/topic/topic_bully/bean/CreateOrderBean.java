/*
 * Holds a boolean code flag, a msg string and one DataBean whose only content is an id string.
 * data stays null until set, so getData().getId() on a fresh instance throws NullPointerException.
 */
package com.obtetor.topic.topic_bully.bean;

public class CreateOrderBean {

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

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
