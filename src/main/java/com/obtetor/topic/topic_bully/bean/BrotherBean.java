/*
 * Holds a response whose payload is a list of DataBean entries, each describing one user by id,
 * nickname, truename, phone, avatar, school, education and status, with a list of kemu strings, a
 * list of LabelBean text pairs, and anwsernum and grate_rate.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class BrotherBean {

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
         * id is an int here, while other beans keep uid as a String, so matching across them needs
         * a conversion; an unset id reads 0.
         */
        private int id;
        private String nickname;
        private String truename;
        private String phone;
        private String avatar;
        private String school;
        private String education;
        /**
         * status is an int that reads 0 when never set.
         */
        private int status;
        /**
         * kemu and label are nested lists that stay null when never set, so each needs its own
         * null check before iterating.
         */
        private List<String> kemu;
        private List<LabelBean> label;
        /**
         * anwsernum and grate_rate are kept as text; any numeric use needs parsing and a null
         * guard.
         */
        private String anwsernum;
        private String grate_rate;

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

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getKemu() {
            return kemu;
        }

        public void setKemu(List<String> kemu) {
            this.kemu = kemu;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public String getAnwsernum() {
            return anwsernum;
        }

        public void setAnwsernum(String anwsernum) {
            this.anwsernum = anwsernum;
        }

        public String getGrate_rate() {
            return grate_rate;
        }

        public void setGrate_rate(String grate_rate) {
            this.grate_rate = grate_rate;
        }

        /**
         * Each entry is a pair of texts, label and label_color, both Strings.
         */
        public static class LabelBean {

            private String label;
            /**
             * label_color stays a string; turning it into a colour value is up to the caller,
             * which must cope with null or malformed text.
             */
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
