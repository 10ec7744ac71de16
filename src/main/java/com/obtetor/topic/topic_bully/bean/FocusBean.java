/*
 * Holds a boolean code flag, a msg string and a List of DataBean rows. Each row has string id,
 * avatar, truename, school, anwsernum and grade fields plus a kemu list of plain strings. Values
 * are stored and returned unchanged, with no parsing or validation.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class FocusBean {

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
        private String avatar;
        private String truename;
        private String school;
        /**
         * kemu here is a List of String, unlike the KemuBean list in BrotherDetailBean, so values
         * cannot move between the two types without converting each name.
         */
        private List<String> kemu;
        /**
         * anwsernum and grade are text even where they may look numeric, so comparing them as
         * numbers needs a parse first.
         */
        private String anwsernum;
        private String grade;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public List<String> getKemu() {
            return kemu;
        }

        public void setKemu(List<String> kemu) {
            this.kemu = kemu;
        }

        public String getAnwsernum() {
            return anwsernum;
        }

        public void setAnwsernum(String anwsernum) {
            this.anwsernum = anwsernum;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
