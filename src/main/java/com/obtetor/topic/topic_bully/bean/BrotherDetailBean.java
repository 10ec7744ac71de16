/*
 * Models a nested record: an outer holder with a boolean code flag, a msg string and one DataBean,
 * which holds profile-style fields, a list of KemuBean names and a separate LabelBean type.
 * Everything is plain mutable state reached through getters and setters. Nothing is validated,
 * derived or copied, so a caller gets back exactly what was last set, and unset fields keep Java
 * defaults (false, 0 or null).
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class BrotherDetailBean {

    /**
     * A primitive boolean, so an instance whose code was never set reports false from isCode().
     */
    private boolean code;
    private String msg;
    /**
     * Null until setData is called, so a chained read such as getData().getId() on a fresh
     * instance throws NullPointerException.
     */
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
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id and sex are primitive ints, so an unset value reads as 0 rather than null, and 0
         * cannot be told apart from an explicit zero.
         */
        private int id;
        private String nickname;
        private String phone;
        private int sex;
        private String avatar;
        /**
         * grade_rate, fun, isfun and anwsernum are kept as String even where they may hold
         * numbers, so any arithmetic or numeric comparison needs the caller to parse them first.
         */
        private String grade_rate;
        private String fun;
        private String isfun;
        private String anwsernum;
        private String school;
        private String content;
        private String truename;
        /**
         * The setter stores the given list reference and the getter hands back that same list, so
         * edits made through either side show up in this bean.
         */
        private List<KemuBean> kemu;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGrade_rate() {
            return grade_rate;
        }

        public void setGrade_rate(String grade_rate) {
            this.grade_rate = grade_rate;
        }

        public String getFun() {
            return fun;
        }

        public void setFun(String fun) {
            this.fun = fun;
        }

        public String getIsfun() {
            return isfun;
        }

        public void setIsfun(String isfun) {
            this.isfun = isfun;
        }

        public String getAnwsernum() {
            return anwsernum;
        }

        public void setAnwsernum(String anwsernum) {
            this.anwsernum = anwsernum;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public List<KemuBean> getKemu() {
            return kemu;
        }

        public void setKemu(List<KemuBean> kemu) {
            this.kemu = kemu;
        }

        /**
         * Wraps a single name string; kemu holds these objects rather than bare strings, so
         * reading a name takes getKemu().get(i).getName().
         */
        public static class KemuBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A standalone pair of a label text and its label_color string, with no reference back to
         * any DataBean instance.
         */
        public static class LabelBean {

            private String label;
            private String label_color;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLabel_color() {
                return label_color;
            }

            public void setLabel_color(String label_color) {
                this.label_color = label_color;
            }
        }
    }
}
