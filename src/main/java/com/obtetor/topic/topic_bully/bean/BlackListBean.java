/*
 * Holds a boolean code flag, a message and a list of BlackBean entries, each with a string id,
 * phone, nickname and avatar; accessors only store and return values.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class BlackListBean {

    private boolean code;
    private String msg;
    /**
     * Null until setData is called; the getter returns the stored list itself, not a copy.
     */
    private List<BlackBean> data;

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

    public List<BlackBean> getData() {
        return data;
    }

    public void setData(List<BlackBean> data) {
        this.data = data;
    }

    public static class BlackBean {

        /**
         * id and phone have getters but no setters, so nothing shown here assigns them.
         */
        private String id;
        private String phone;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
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
    }
}
