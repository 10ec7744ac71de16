/*
 * Holds a boolean code flag, a msg string and a List of DataBean rows, each with an id, name,
 * introduction, update_time, thumd, pics and pdfurl, all as strings. The bean does not parse or
 * check any of them, so an absent pdfurl simply reads null.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class DataListBean {

    private boolean code;
    private String msg;
    /**
     * getData returns the same list object that was passed to setData, so caller edits are shared.
     */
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
        private String name;
        private String introduction;
        /**
         * update_time is a string, so ordering rows by it as text is only chronological when every
         * value has the same fixed-width format.
         */
        private String update_time;
        private String thumd;
        private String pics;
        private String pdfurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getThumd() {
            return thumd;
        }

        public void setThumd(String thumd) {
            this.thumd = thumd;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }
    }
}
