/*
 * Holds a boolean code flag, a msg string and a List of DataBean rows. Each row carries an int uid
 * and a nested UserInfoBean with phone, nickname and avatar strings. Reading a member's name takes
 * two steps, getUser_info() then getNickname(), and the first returns null for any row where
 * user_info was never set.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class GroupMemberBean {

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
         * uid is a primitive int, so a row without one reads 0.
         */
        private int uid;
        private UserInfoBean user_info;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * UserInfoBean has no uid of its own; the owning DataBean supplies it.
         */
        public static class UserInfoBean {

            private String phone;
            private String nickname;
            private String avatar;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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
}
