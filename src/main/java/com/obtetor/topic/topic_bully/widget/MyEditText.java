/*
 * An AppCompatEditText that keeps the cursor at the end of its text and ignores touch-downs that
 * come in quick succession.
 */
package com.obtetor.topic.topic_bully.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {

    private long lastTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //选中光标总在字符串的结尾处
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long nowTime = System.currentTimeMillis();
            // Each touch-down resets lastTime, so a rapid series is dropped as a whole. Down at
            // 1000, 1300 and 1700 ms: the last two are consumed, since 300 and 400 ms are both
            // under 500.
            if ((nowTime - lastTime) < 500) {
                lastTime = nowTime;
                return true;
            } else {
                lastTime = nowTime;
            }
        }
        return super.onTouchEvent(event);
    }
}
