/*
 * Holds a boolean code flag, a msg string and one DataBean of four int counters: complete,
 * conduct, evaluated and after. No total or other value is derived here. A caller wanting a sum
 * adds the four getters, for example 2 + 1 + 0 + 3 = 6.
 */
package com.obtetor.topic.topic_bully.bean;

public class LookCountBean {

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
         * Primitive ints, so an unset counter reads 0 and never null.
         */
        private int complete;
        private int conduct;
        private int evaluated;
        private int after;

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getConduct() {
            return conduct;
        }

        public void setConduct(int conduct) {
            this.conduct = conduct;
        }

        public int getEvaluated() {
            return evaluated;
        }

        public void setEvaluated(int evaluated) {
            this.evaluated = evaluated;
        }

        public int getAfter() {
            return after;
        }

        public void setAfter(int after) {
            this.after = after;
        }
    }
}
