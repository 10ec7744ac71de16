/*
 * Holds a response whose payload, DataBean, carries a single answer string.
 */
package com.obtetor.topic.topic_bully.bean;

public class AnswerBean {

    /**
     * Stays false until set.
     */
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
        // Null when no payload was set, so callers must check it before calling getAnswer.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
