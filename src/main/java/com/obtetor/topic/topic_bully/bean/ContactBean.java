/*
 * Holds a boolean code flag, a msg string and an ArrayList of DataBean entries. Only DataBean is
 * Parcelable, so single entries or lists of them can travel through an Android Parcel while the
 * outer holder cannot. DataBean writes its fields in a fixed order in writeToParcel and reads them
 * back in the same order in its Parcel constructor, which CREATOR calls. Any field added, removed
 * or reordered must change both places together, or later reads pick up the wrong values.
 */
package com.obtetor.topic.topic_bully.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactBean {

    private boolean code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so setData accepts only that concrete type and
     * getData returns the stored reference itself.
     */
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

        private int id;
        private String phone;
        private String nickname;
        private String remark;
        private String avatar;
        private int sex;
        private String content;
        private String photowall;
        private int look_count;
        private int status;
        private int grade;
        private String birthday;
        /**
         * notSelect is the only boolean in DataBean; it travels through the Parcel as a single
         * byte.
         */
        private boolean notSelect;

        /**
         * No-argument constructor for building an entry by hand and filling it through the
         * setters.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: an int, four strings, an int, two
         * strings, three ints, a string and a byte. A mismatch shifts every later field; for
         * example, reading sex before avatar would read bytes meant for a string as an int.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            phone = in.readString();
            nickname = in.readString();
            remark = in.readString();
            avatar = in.readString();
            sex = in.readInt();
            content = in.readString();
            photowall = in.readString();
            look_count = in.readInt();
            status = in.readInt();
            grade = in.readInt();
            birthday = in.readString();
            // Any nonzero byte reads as true. writeToParcel only ever writes 1 for true and 0 for
            // false, so the value round-trips unchanged.
            notSelect = in.readByte() != 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild DataBean objects from a Parcel.
         * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed
         * array of the requested size with null slots.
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
            // Returning 0 reports that no special objects such as file descriptors are written
            // into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(phone);
            dest.writeString(nickname);
            dest.writeString(remark);
            dest.writeString(avatar);
            dest.writeInt(sex);
            dest.writeString(content);
            dest.writeString(photowall);
            dest.writeInt(look_count);
            dest.writeInt(status);
            dest.writeInt(grade);
            dest.writeString(birthday);
            dest.writeByte((byte) (notSelect ? 1 : 0));
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhotowall() {
            return photowall;
        }

        public void setPhotowall(String photowall) {
            this.photowall = photowall;
        }

        public int getLook_count() {
            return look_count;
        }

        public void setLook_count(int look_count) {
            this.look_count = look_count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public boolean isNotSelect() {
            return notSelect;
        }

        public void setNotSelect(boolean notSelect) {
            this.notSelect = notSelect;
        }
    }
}
