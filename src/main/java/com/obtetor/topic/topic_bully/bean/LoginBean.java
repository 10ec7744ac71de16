/*
 * Holds a boolean code flag, a msg string and one DataBean with an int id, phone, an int
 * attestation, nickname, truename and avatar. Nothing here checks or derives values. data is null
 * on a fresh instance, so callers reading getData().getId() must set or check data first.
 */
package com.obtetor.topic.topic_bully.bean;

public class LoginBean {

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

        /**
         * id and attestation are primitive ints that read 0 when never set, so 0 cannot signal
         * that a value was absent.
         */
        private int id;
        private String phone;
        private int attestation;
        /**
         * nickname and truename are separate strings, and neither is filled from the other when
         * one is missing.
         */
        private String nickname;
        private String truename;
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getAttestation() {
            return attestation;
        }

        public void setAttestation(int attestation) {
            this.attestation = attestation;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
