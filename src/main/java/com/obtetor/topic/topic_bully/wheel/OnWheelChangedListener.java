package com.obtetor.topic.topic_bully.wheel;

/**
 * Registered through addChangingListener; ProvincePopupWindow uses it to rebuild the wheels that
 * depend on the one that changed.
 */
public interface OnWheelChangedListener {

    /**
     * Callback invoked if item was selected
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
