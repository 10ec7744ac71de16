/*
 * Holds a response whose payload is a list of id and name pairs. Only the inner DataBean is
 * Parcelable, so single entries or an ArrayList of them can be put in a Bundle or Intent, while
 * the outer envelope cannot.
 */
package com.obtetor.topic.topic_bully.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArbitrateReasonBean {

    private boolean code;
    private String msg;
    private ArrayList<DataBean> data;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String id;
        private String name;

        /**
         * Kept alongside the Parcel constructor so instances can still be created with no
         * arguments.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Reads must follow writeToParcel's order, id then name; swapping them would exchange
            // the two values.
            id = in.readString();
            name = in.readString();
        }

        /**
         * Android looks up this static CREATOR field to rebuild DataBean objects and arrays from a
         * Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
