/*
 * Holds a single-object response made of the code flag and msg, plus one DataBean carrying a money
 * amount and a bail value. data is null until setData is called, so reading getData().getMoney()
 * first needs a null check.
 */
package com.obtetor.topic.topic_bully.bean;

public class MyMoneyBean {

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
         * money is a binary double, so a decimal amount such as 0.1 is stored approximately, while
         * bail stays exactly as the text given.
         */
        private double money;
        private String bail;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getBail() {
            return bail;
        }

        public void setBail(String bail) {
            this.bail = bail;
        }
    }
}
