/*
 * Exposes getters only, with no setters or constructor, so nothing in the class assigns its
 * fields. They keep null, false and 0 unless something writes the private fields directly.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

/**
 * getPayLog: the wallet's bill of one month. type 1 is money in (a top-up), 2 money out (a
 * payment or a withdrawal).
 */
public class ZhangdanBean {

    private boolean code;
    private String msg;
    private List<DataBean> data;

    public boolean isCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String money;
        /**
         * An int, so an entry lacking it reads as 0, which is neither 1 nor 2.
         */
        private int type;
        private String create_time;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
