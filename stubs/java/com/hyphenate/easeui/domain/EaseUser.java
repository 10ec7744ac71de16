package com.hyphenate.easeui.domain;

/**
 * Stand-in for EaseUI's user: an IM user name with the nickname and avatar the app shows for it.
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String remark;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
