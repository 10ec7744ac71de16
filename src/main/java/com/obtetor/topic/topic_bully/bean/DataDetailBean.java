/*
 * Holds a boolean code flag, a msg string and one DataBean with two strings, thumb and
 * update_time. Nothing is derived or checked. A fresh instance has null data, so reading
 * getData().getThumb() without first calling setData throws NullPointerException.
 */
package com.obtetor.topic.topic_bully.bean;

public class DataDetailBean {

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

        private String thumb;
        private String update_time;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
