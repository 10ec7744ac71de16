/*
 * Holds a list response of messages. Each DataBean has a numeric id, type, status and uid, and
 * text for content, send time, name, fid, sender nickname, group id, sender phone and trade
 * number. It may also hold a nested OrderBean, which repeats both parties' names and phones along
 * with content and money. A reader takes the message fields first and checks getOrder for null
 * before reading any order details.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class SystemMsgBean {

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
         * id, type, status and uid are ints and read 0 when the value never arrived; the type and
         * status codes are not interpreted here.
         */
        private int id;
        private int type;
        private int status;
        private String content;
        /**
         * send_time is raw text with no parsing here.
         */
        private String send_time;
        private String name;
        private int uid;
        /**
         * fid is a String while uid is an int, so comparing the two requires converting one side.
         */
        private String fid;
        private String from_nickname;
        /**
         * group_id and trade_no are text and may both be null in the same message; nothing here
         * requires either one.
         */
        private String group_id;
        private String send_phone;
        private String trade_no;
        /**
         * order stays null unless setOrder runs, so calling getOrder().getMoney() on a message
         * without an order throws NullPointerException.
         */
        private OrderBean order;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public void setFrom_nickname(String from_nickname) {
            this.from_nickname = from_nickname;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getSend_phone() {
            return send_phone;
        }

        public void setSend_phone(String send_phone) {
            this.send_phone = send_phone;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Nested order summary holding both sides' names and phones, the content and the money,
         * all as Strings with no checks.
         */
        public static class OrderBean {

            private String senior_truename;
            private String senior_phone;
            private String student_nickname;
            private String student_phone;
            private String content;
            /**
             * money is text, so summing or comparing amounts means parsing it first, and a blank
             * value throws NumberFormatException.
             */
            private String money;

            public String getSenior_truename() {
                return senior_truename;
            }

            public void setSenior_truename(String senior_truename) {
                this.senior_truename = senior_truename;
            }

            public String getSenior_phone() {
                return senior_phone;
            }

            public void setSenior_phone(String senior_phone) {
                this.senior_phone = senior_phone;
            }

            public String getStudent_nickname() {
                return student_nickname;
            }

            public void setStudent_nickname(String student_nickname) {
                this.student_nickname = student_nickname;
            }

            public String getStudent_phone() {
                return student_phone;
            }

            public void setStudent_phone(String student_phone) {
                this.student_phone = student_phone;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
