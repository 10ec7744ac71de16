/*
 * Holds a boolean code flag, a msg string and a List of DataBean entries, each with an int id and
 * title, brief, pic and rgb strings. The bean stores values as given and returns them unchanged,
 * so getData hands back the very list passed to setData.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class MyDealClassBean {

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

        private int id;
        private String title;
        private String brief;
        private String pic;
        /**
         * rgb is kept as a raw string. Turning it into a colour value is left to the caller, and a
         * malformed or null value is not caught here.
         */
        private String rgb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRgb() {
            return rgb;
        }

        public void setRgb(String rgb) {
            this.rgb = rgb;
        }
    }
}
