/*
 * Holds the detail response for one order: code, msg and a single DataBean. The DataBean carries
 * the trade number, numeric status fields, subject and branch values with two name fields,
 * quantity and amounts, content and picture, two times, two parties' names, a phone value and a
 * float appraise score. All fields are plain storage with no validation or derived values, so any
 * formatting, parsing or status mapping happens in the callers. Compared with
 * QuickAnswerBean.DataBean, uid and status are ints here, branch_second_name and update_time are
 * absent, and deposit, uid_phone and appraise are added.
 */
package com.obtetor.topic.topic_bully.bean;

public class OrderDetailBean {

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
         * trade_no is kept as text, so long order numbers neither overflow an int nor lose leading
         * zeros.
         */
        private String trade_no;
        /**
         * uid and did are ints, so a missing value reads as 0.
         */
        private int uid;
        private int did;
        /**
         * Both status fields are ints whose codes are not interpreted here; an absent value reads
         * as 0.
         */
        private int status;
        private int sustomer_status;
        /**
         * subject, branch and branch_second are stored as Strings beside subject_name and
         * branch_name. There is no name field for branch_second in this record.
         */
        private String subject;
        private String branch;
        private String branch_second;
        private String subject_name;
        private String branch_name;
        /**
         * num, money and deposit are text, not numbers. To add or compare them a caller must parse
         * them first, and an empty or non-numeric value fails with NumberFormatException.
         */
        private String num;
        private String money;
        private String deposit;
        private String content;
        private String pic;
        /**
         * Both times stay as text; nothing here parses them, orders them or converts time zones.
         */
        private String complete_time;
        private String create_time;
        private String senior_truename;
        private String student_nickname;
        private String uid_phone;
        /**
         * appraise is a float defaulting to 0.0f. As a binary float, a value like 4.6 is held
         * approximately, so it should be compared with a tolerance rather than ==.
         */
        private float appraise;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getDid() {
            return did;
        }

        public void setDid(int did) {
            this.did = did;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSustomer_status() {
            return sustomer_status;
        }

        public void setSustomer_status(int sustomer_status) {
            this.sustomer_status = sustomer_status;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getBranch_second() {
            return branch_second;
        }

        public void setBranch_second(String branch_second) {
            this.branch_second = branch_second;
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

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSenior_truename() {
            return senior_truename;
        }

        public void setSenior_truename(String senior_truename) {
            this.senior_truename = senior_truename;
        }

        public String getStudent_nickname() {
            return student_nickname;
        }

        public void setStudent_nickname(String student_nickname) {
            this.student_nickname = student_nickname;
        }

        public String getUid_phone() {
            return uid_phone;
        }

        public void setUid_phone(String uid_phone) {
            this.uid_phone = uid_phone;
        }

        public float getAppraise() {
            return appraise;
        }

        public void setAppraise(float appraise) {
            this.appraise = appraise;
        }
    }
}
