/*
 * Holds a response whose data is one DataBean describing a release: an int version_code, the text
 * fields version_name, brief_desc and download_url, and an int is_must_update. The class only
 * stores and returns these values.
 */
package com.obtetor.topic.topic_bully.bean;

public class UpdateInfoBean {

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
         * An int, so it can be compared numerically with another version code; an unset value
         * reads as 0, which is lower than any positive code.
         */
        private int version_code;
        private String version_name;
        private String brief_desc;
        private String download_url;
        /**
         * An int rather than a boolean, so callers must compare it against a value themselves;
         * when unset it reads as 0.
         */
        private int is_must_update;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getBrief_desc() {
            return brief_desc;
        }

        public void setBrief_desc(String brief_desc) {
            this.brief_desc = brief_desc;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getIs_must_update() {
            return is_must_update;
        }

        public void setIs_must_update(int is_must_update) {
            this.is_must_update = is_must_update;
        }
    }
}
