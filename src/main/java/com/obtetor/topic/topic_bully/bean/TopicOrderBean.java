/*
 * Holds a response whose data is one DataBean carrying only a trade_no string. getData is null
 * until it is set, so getData().getTrade_no() needs a null check first.
 */
package com.obtetor.topic.topic_bully.bean;

public class TopicOrderBean {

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
         * A string, so no numeric range limits what it can hold.
         */
        private String trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
