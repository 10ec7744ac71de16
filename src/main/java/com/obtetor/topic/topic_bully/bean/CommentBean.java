/*
 * Holds a boolean code flag, a msg string and a List of DataBean rows. Each row pairs an id and
 * fid with content, comment_content, a create time, comment_money, an int comment_appraise,
 * comment_avatar, an int contentstatus and a trade_no. The class only stores and returns these
 * values; nothing links rows by fid or checks that the comment fields are present.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class CommentBean {

    private boolean code;
    private String msg;
    /**
     * Stored and returned by reference, so a list taken from getData and changed by a caller
     * changes this bean too.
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

        /**
         * id and fid are strings, so two ids compare equal only through equals, not ==.
         */
        private String id;
        private String fid;
        private String content;
        private String comment_content;
        private String create_time;
        /**
         * comment_money is text, so any amount arithmetic needs a parse by the caller.
         */
        private String comment_money;
        /**
         * comment_appraise and contentstatus are ints that read 0 when never set, so 0 cannot mark
         * a missing value.
         */
        private int comment_appraise;
        private String comment_avatar;
        private int contentstatus;
        private String trade_no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment_money() {
            return comment_money;
        }

        public void setComment_money(String comment_money) {
            this.comment_money = comment_money;
        }

        public int getComment_appraise() {
            return comment_appraise;
        }

        public void setComment_appraise(int comment_appraise) {
            this.comment_appraise = comment_appraise;
        }

        public String getComment_avatar() {
            return comment_avatar;
        }

        public void setComment_avatar(String comment_avatar) {
            this.comment_avatar = comment_avatar;
        }

        public int getContentstatus() {
            return contentstatus;
        }

        public void setContentstatus(int contentstatus) {
            this.contentstatus = contentstatus;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
