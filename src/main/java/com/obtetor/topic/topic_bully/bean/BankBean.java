/*
 * Holds a response whose one DataBean carries an item's title and content, the numeric price,
 * browse, pic_count and pdf_page, the user fields uid, nickname and avatar, and add_time and
 * testpaper as text.
 */
package com.obtetor.topic.topic_bully.bean;

public class BankBean {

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
        // Null until set, so callers check it before reading any DataBean field.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * price is an int here, while other beans keep money as a String; an unset price reads as
         * 0, which cannot be told apart from a real zero.
         */
        private int price;
        private int browse;
        private String title;
        private String content;
        /**
         * uid is a String, unlike BrotherBean's int id, so comparing users across the two beans
         * needs a conversion.
         */
        private String uid;
        private String avatar;
        /**
         * add_time is kept as text and is not parsed into a date here.
         */
        private String add_time;
        private String nickname;
        /**
         * pic_count and pdf_page are ints that default to 0 when never set, so a 0 can mean either
         * an empty count or a missing value.
         */
        private int pic_count;
        private String testpaper;
        private int pdf_page;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getPic_count() {
            return pic_count;
        }

        public void setPic_count(int pic_count) {
            this.pic_count = pic_count;
        }

        public String getTestpaper() {
            return testpaper;
        }

        public void setTestpaper(String testpaper) {
            this.testpaper = testpaper;
        }

        public int getPdf_page() {
            return pdf_page;
        }

        public void setPdf_page(int pdf_page) {
            this.pdf_page = pdf_page;
        }
    }
}
