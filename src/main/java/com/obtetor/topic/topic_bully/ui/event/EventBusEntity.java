package com.obtetor.topic.topic_bully.ui.event;

import android.os.Bundle;

/**
 * eventBus消息类型
 */

public class EventBusEntity {

    public static final String SPEAKER_NAME = "SpeakerName";

    public static final String WAKEUP_NAME = "WeakupName";
    /**
     * 图片刷新
     */
    public static final int TYPE_PICTURE_REFRESH = 1;


    /**
     * 消息类型
     */
    private int mType;

    /**
     * 消息值
     */
    private Bundle mBundle;

    /**
     * @param type 消息类型
     */
    public EventBusEntity(int type) {
        // The bundle is null when only a type is given, so receivers must allow getBundle() to
        // return null.
        this(type, null);
    }

    /**
     * @param type 消息类型
     * @param bundle 消息内容
     */
    public EventBusEntity(int type, Bundle bundle) {
        // The bundle is kept by reference, so changes the sender makes to it later are seen by
        // receivers.
        this.mType = type;
        this.mBundle = bundle;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型
     */
    public int getType() {
        return mType;
    }

    /**
     * 设置消息类型
     *
     * @param type 消息类型
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * 获取内容
     *
     * @return 内容
     */
    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * 设置内容
     *
     * @param value 内容
     */
    public void setBundle(Bundle value) {
        this.mBundle = value;
    }
}
