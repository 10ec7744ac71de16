/*
 * Describes a list response of uploaded items. Each DataBean has a numeric id, type and status,
 * text for title, content, pic and browse, a Double price, and testpaper, answer, sub_title and
 * pdf_page strings. Nothing is computed: each getter returns exactly what its setter last stored,
 * and data is null until setData runs.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class MyUploadBean {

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
         * The three int fields default to 0 when unset, so a status or type of 0 cannot be told
         * apart from a missing one.
         */
        private int id;
        private int type;
        private int status;
        private String title;
        private String content;
        /**
         * price is a boxed Double and may be null. It must be checked before unboxing into a
         * double, or a NullPointerException follows; a double also holds decimal prices only
         * approximately.
         */
        private Double price;
        private String pic;
        private String browse;
        /**
         * testpaper and answer are kept as opaque strings; no format or link between them is
         * enforced here.
         */
        private String testpaper;
        private String answer;
        private String sub_title;
        /**
         * pdf_page is text, not a number, so a value like "12" must be parsed before any page
         * arithmetic, and a blank value makes Integer.parseInt throw NumberFormatException.
         */
        private String pdf_page;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public String getTestpaper() {
            return testpaper;
        }

        public void setTestpaper(String testpaper) {
            this.testpaper = testpaper;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getPdf_page() {
            return pdf_page;
        }

        public void setPdf_page(String pdf_page) {
            this.pdf_page = pdf_page;
        }
    }
}
