/*
 * Holds a list response of subjects, each a DataBean pairing an int id with a title. Fields are
 * set and read directly with no checks, and the list is null until setData runs.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class QuestionBankSubjectBean {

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
         * id is an int, so an entry without one reads as 0, and the list may hold several entries
         * with the same id.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
