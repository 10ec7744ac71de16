/*
 * Holds a response whose DataBean payload carries reason_name, content, opinion, pics and money,
 * all as plain strings.
 */
package com.obtetor.topic.topic_bully.bean;

public class AppriseBean {

    /**
     * Stays false until set.
     */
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
        // Null until set, and each DataBean field is likewise null until set.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String reason_name;
        private String content;
        private String opinion;
        /**
         * pics is one string, not a list, so any split into separate pictures is left to the
         * caller.
         */
        private String pics;
        /**
         * money is kept as text, so arithmetic or comparison needs parsing first, with a null
         * check before that.
         */
        private String money;

        public String getReason_name() {
            return reason_name;
        }

        public void setReason_name(String reason_name) {
            this.reason_name = reason_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
