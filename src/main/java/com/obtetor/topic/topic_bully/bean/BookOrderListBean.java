/*
 * Holds a response whose payload is a list of DataBean entries, each with an id, title, pic,
 * money, uname and uavatar, update_time, and the two int statuses sustomer_status and
 * aftersales_status.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class BookOrderListBean {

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
        // Null until set and possibly empty; check for null before iterating.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a String, so entries are matched with equals, not ==.
         */
        private String id;
        private String title;
        private String pic;
        /**
         * money is text; guard against null and parse it before any arithmetic.
         */
        private String money;
        private String uname;
        private String uavatar;
        /**
         * update_time is kept as received text, not parsed into a date.
         */
        private String update_time;
        /**
         * sustomer_status and aftersales_status are ints that read 0 when never set, so a 0 may
         * also mean the value was absent; code that branches on them must allow for that.
         */
        private int sustomer_status;
        private int aftersales_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUavatar() {
            return uavatar;
        }

        public void setUavatar(String uavatar) {
            this.uavatar = uavatar;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getSustomer_status() {
            return sustomer_status;
        }

        public void setSustomer_status(int sustomer_status) {
            this.sustomer_status = sustomer_status;
        }

        public int getAftersales_status() {
            return aftersales_status;
        }

        public void setAftersales_status(int aftersales_status) {
            this.aftersales_status = aftersales_status;
        }
    }
}
