/*
 * Holds a response whose payload is a list of DataBean entries, each identified by trade_no and
 * uid and carrying title, brief, pic, content_pic, money, an int status and type with a type_title
 * text, create_time, and the user fields phone, nickname and avatar.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class BookListBean {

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
         * trade_no is a String, so entries are matched with equals, not ==.
         */
        private String trade_no;
        private String uid;
        private String title;
        private String brief;
        private String pic;
        /**
         * pic and content_pic are single strings; no splitting into several pictures is done here.
         */
        private String content_pic;
        /**
         * money is text; handle null and parse it before any arithmetic.
         */
        private String money;
        /**
         * status is an int that reads 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int status;
        /**
         * type is an int and type_title a separate text; nothing here keeps the two consistent,
         * since each has its own setter.
         */
        private int type;
        private String type_title;
        /**
         * create_time is kept as text, not parsed into a date.
         */
        private String create_time;
        private String phone;
        private String nickname;
        private String avatar;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(String content_pic) {
            this.content_pic = content_pic;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
