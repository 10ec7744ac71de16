/*
 * Holds a response whose data is one DataBean describing a user profile. It has text fields such
 * as phone, nickname, avatar, school and education, int fields such as sex, attestation, complete,
 * conduct, evaluated and after, and a list of TagData entries. The class only stores and returns
 * values, so every unset int reads as 0 and every unset string or list as null. The outer class,
 * DataBean and TagData are separate holders, so filling one never touches another.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class UserInfoBean {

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
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String phone;
        /**
         * Kept as an int; this class maps no number to a label and checks no range, so any int is
         * accepted.
         */
        private int sex;
        private String nickname;
        private String avatar;
        /**
         * No range check applies. 0 is both the default and a value a setter can store, so an
         * unset field cannot be told from an explicit 0.
         */
        private int attestation;
        private String truename;
        /**
         * A single string, not a list, so any splitting into several items happens outside this
         * class.
         */
        private String photowall;
        private String school;
        private String content;
        private String education;
        /**
         * getTag returns this list itself, so changes a caller makes to it show through the bean;
         * it is null until setTag runs.
         */
        private List<TagData> tag;
        /**
         * complete, conduct, evaluated and after are plain ints, and nothing here enforces a
         * relation between them, such as a sum or an order.
         */
        private int complete;
        private int conduct;
        private int evaluated;
        private int after;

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

        public int getAttestation() {
            return attestation;
        }

        public void setAttestation(int attestation) {
            this.attestation = attestation;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getPhotowall() {
            return photowall;
        }

        public void setPhotowall(String photowall) {
            this.photowall = photowall;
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

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public List<TagData> getTag() {
            return tag;
        }

        public void setTag(List<TagData> tag) {
            this.tag = tag;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getConduct() {
            return conduct;
        }

        public void setConduct(int conduct) {
            this.conduct = conduct;
        }

        public int getEvaluated() {
            return evaluated;
        }

        public void setEvaluated(int evaluated) {
            this.evaluated = evaluated;
        }

        public int getAfter() {
            return after;
        }

        public void setAfter(int after) {
            this.after = after;
        }

        /**
         * TagData uses an int id, unlike the string ids of the other beans, so mixing the two
         * needs a conversion; subject and uid are ints as well and default to 0.
         */
        public static class TagData {

            private int id;
            private String name;
            private int subject;
            private int uid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSubject() {
                return subject;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}
