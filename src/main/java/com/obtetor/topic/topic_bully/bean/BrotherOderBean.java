/*
 * Holds a list-shaped record: a boolean code flag, a msg string and a List of DataBean entries.
 * Each entry is an order-like row with a trade_no, status strings, an int sustomer_status, subject
 * and branch names, num, money, content, create and update times and a student nickname. Values
 * are only stored and returned. No ordering, totals or parsing happen here, so any sorting by time
 * or summing of money is left to callers.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class BrotherOderBean {

    private boolean code;
    private String msg;
    /**
     * Holds the caller's own list reference: a null list stays null, and an empty list means zero
     * rows.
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

        private String trade_no;
        private String uid;
        /**
         * status is a String while sustomer_status is an int, so comparisons differ: equals for
         * one and == for the other. An unset sustomer_status reads 0.
         */
        private String status;
        private int sustomer_status;
        private String subject_name;
        private String branch_name;
        private String branch_second_name;
        /**
         * num and money are text, so summing money across rows means parsing each value.
         * Integer.parseInt or Double.parseDouble throws NumberFormatException on non-numeric text.
         */
        private String num;
        private String money;
        private String content;
        /**
         * Times are plain strings, so sorting them as text matches chronological order only when
         * every value uses the same fixed-width format.
         */
        private String create_time;
        private String update_time;
        private String student_nickname;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSustomer_status() {
            return sustomer_status;
        }

        public void setSustomer_status(int sustomer_status) {
            this.sustomer_status = sustomer_status;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public void setBranch_name(String branch_name) {
            this.branch_name = branch_name;
        }

        public String getBranch_second_name() {
            return branch_second_name;
        }

        public void setBranch_second_name(String branch_second_name) {
            this.branch_second_name = branch_second_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getStudent_nickname() {
            return student_nickname;
        }

        public void setStudent_nickname(String student_nickname) {
            this.student_nickname = student_nickname;
        }
    }
}
