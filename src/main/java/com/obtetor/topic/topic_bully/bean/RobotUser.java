/*
 * An EaseUser subtype whose constructor lowercases the username before passing it up.
 */
package com.obtetor.topic.topic_bully.bean;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());//环信账号全部使用小写
    }
}
