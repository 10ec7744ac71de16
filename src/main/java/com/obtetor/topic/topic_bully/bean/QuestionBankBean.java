/*
 * Holds a list response of question-bank entries. Each entry has an int id and type, title,
 * content, browse and pic strings, and an Integer price. The shape matches
 * MyDownloadTwoBean.DataBean, except that there id is a String and a purchase_type field is added.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class QuestionBankBean {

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
         * id and type are ints, so they read 0 when the value is absent.
         */
        private int id;
        private int type;
        private String title;
        private String content;
        /**
         * price is a boxed Integer that stays null when absent. Assigning it to an int unboxes it
         * and throws NullPointerException in that case, so it should be compared with null first.
         */
        private Integer price;
        private String browse;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
