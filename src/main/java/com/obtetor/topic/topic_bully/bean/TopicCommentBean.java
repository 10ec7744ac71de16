/*
 * Holds a response whose data is a list of DataBean entries, each with a uid, content, add_time
 * and avatar, all strings. Values are stored and returned as given, and the list is not copied.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class TopicCommentBean {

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
         * uid is text here, unlike the int uid of UserInfoBean's TagData, so comparing the two
         * needs a conversion.
         */
        private String uid;
        private String content;
        /**
         * Kept as a raw string, so ordering comments by time needs parsing by the caller.
         */
        private String add_time;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
