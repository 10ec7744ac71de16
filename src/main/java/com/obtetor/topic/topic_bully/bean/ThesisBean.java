/*
 * Holds one response as a boolean code, a text msg and a single nested DataBean whose seven fields
 * are all strings. The class only stores and returns what its setters put in, with no checks and
 * no defaults beyond Java's false and null.
 */
package com.obtetor.topic.topic_bully.bean;

public class ThesisBean {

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

    /**
     * A single record rather than a list, unlike most of the neighbouring response beans, and
     * getData stays null until setData is called.
     */
    public static class DataBean {

        private String title;
        /**
         * money, number, sort and page are strings, so anything numeric must be parsed by the
         * caller, and an absent value reads as null rather than zero.
         */
        private String money;
        private String number;
        private String sort;
        private String page;
        private String detail;
        private String thesis;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getThesis() {
            return thesis;
        }

        public void setThesis(String thesis) {
            this.thesis = thesis;
        }
    }
}
