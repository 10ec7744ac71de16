/*
 * Holds a response with a list of DataBean records, each a create_time and a money value kept as
 * text plus an int status, and does nothing beyond storing and returning them.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class TixianRecordbean {

    private boolean code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * create_time and money are not parsed here, so sorting by time or summing amounts needs
         * the caller to parse them first.
         */
        private String create_time;
        private String money;
        /**
         * An int, so a record never given a status reads as 0.
         */
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
