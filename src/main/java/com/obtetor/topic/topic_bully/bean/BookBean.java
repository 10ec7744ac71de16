/*
 * Holds a response whose single DataBean describes one entry: the user fields avatar, nickname,
 * phone and uid, the texts brief and wantto, the pictures pic and content_pic, and money, status,
 * type, create_time and pageviews, every one kept as a String.
 */
package com.obtetor.topic.topic_bully.bean;

public class BookBean {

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
        // Null until set; callers check it before reading any field.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String avatar;
        private String brief;
        private String pic;
        /**
         * create_time is kept as received text and is not parsed into a date here.
         */
        private String create_time;
        private String phone;
        private String nickname;
        /**
         * pic and content_pic are single strings, not lists; splitting them into several pictures
         * is left to the caller.
         */
        private String content_pic;
        private String uid;
        /**
         * money is text, so sums or comparisons need parsing and a null check first.
         */
        private String money;
        /**
         * status and type are Strings here, while BookListBean keeps the same two as ints; code
         * handling both must compare with equals here and with == there.
         */
        private String status;
        private String type;
        private String wantto;
        /**
         * pageviews is text as well; turning it into a number needs parsing and a guard for null.
         */
        private String pageviews;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(String content_pic) {
            this.content_pic = content_pic;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWantto() {
            return wantto;
        }

        public void setWantto(String wantto) {
            this.wantto = wantto;
        }

        public String getPageviews() {
            return pageviews;
        }

        public void setPageviews(String pageviews) {
            this.pageviews = pageviews;
        }
    }
}
