/*
 * Holds a response whose data is one DataBean carrying only an uploadToken string. getData is null
 * until setData runs, so reading the token needs a check on data first.
 */
package com.obtetor.topic.topic_bully.bean;

public class UploadTokenBean {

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
         * Camel-case, unlike the underscored field names of the other beans.
         */
        private String uploadToken;

        public String getUploadToken() {
            return uploadToken;
        }

        public void setUploadToken(String uploadToken) {
            this.uploadToken = uploadToken;
        }
    }
}
