/*
 * Carries a list response of comment records. Each record joins a comment's own id, content and
 * add_time with fields prefixed q_ that describe the question it belongs to. The outer object and
 * the nested DataBean are plain field holders with no checks, so every value, including the list,
 * may be null.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class MyTopicCommentBean {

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

        private String id;
        /**
         * question_id links a comment to its question; like id it is a String, so matching two
         * records needs equals rather than ==.
         */
        private String question_id;
        private String content;
        /**
         * add_time is kept as raw text; nothing here parses it or checks its format.
         */
        private String add_time;
        private String q_title;
        private String q_pic;
        /**
         * q_price is text too, so arithmetic on it needs a parse first. A blank or non-numeric
         * value makes Integer.parseInt or Double.parseDouble throw NumberFormatException.
         */
        private String q_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getQ_title() {
            return q_title;
        }

        public void setQ_title(String q_title) {
            this.q_title = q_title;
        }

        public String getQ_pic() {
            return q_pic;
        }

        public void setQ_pic(String q_pic) {
            this.q_pic = q_pic;
        }

        public String getQ_price() {
            return q_price;
        }

        public void setQ_price(String q_price) {
            this.q_price = q_price;
        }
    }
}
