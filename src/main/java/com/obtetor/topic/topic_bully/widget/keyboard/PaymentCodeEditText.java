/*
 * An edit text for entering a payment or verification code: it draws a fixed row of boxes with one
 * filled dot per typed character instead of the characters themselves. The constructors chain to
 * init, which prepares the paints and reads the box count from the XML length filter through
 * getMaxLength. The view listens to its own text, so afterTextChanged stores the length, redraws,
 * and notifies the PaymentCodeResult listener once the length reaches maxLength. onDraw uses
 * maxLength and currentLength to lay out the dividers and the dots.
 */
package com.obtetor.topic.topic_bully.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 验证码输入框，固定为圆角密码框；
 * <p>
 * maxLength的设置需要在xml文件中进行设置；
 */

public class PaymentCodeEditText extends android.support.v7.widget.AppCompatEditText implements TextWatcher {

    private Paint sidePaint, linePaint, backgroundPaint, textPaint;
    /**
     * 输入框最大长度，通过xml文件中设置的maxLength属性来判定，不在xml中设置默认为6。
     **/
    private int maxLength;
    /**
     * 当前长度
     **/
    private int currentLength;

    /**
     * Dot radius in pixels, set from 8dp in init.
     */
    private int radius;

    private PaymentCodeResult paymentCodeResultListener;

    public void setPaymentCodeResultListener(PaymentCodeResult paymentCodeResultListener) {
        this.paymentCodeResultListener = paymentCodeResultListener;
    }

    public PaymentCodeEditText(Context context) {
        this(context, null);
    }

    public PaymentCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PaymentCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 初始化画笔以及一些数据
     */
    private void init() {
        sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setColor(Color.parseColor("#999999"));
        sidePaint.setStyle(Paint.Style.STROKE);
        sidePaint.setStrokeWidth(1);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#d9d9d9"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        radius = dp2px(8);
        // With the cursor hidden and long press disabled, the field shows only dots and offers no
        // selection or paste menu on long press.
        setCursorVisible(false);
        setLongClickable(false);
        addTextChangedListener(this);
        // Read once here, after the superclass constructor has applied the XML maxLength filter.
        // Filters set later are not picked up.
        maxLength = getMaxLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so this opaque white rectangle covers the real text and only
        // the dots drawn below remain visible.
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        float strokeWidth = sidePaint.getStrokeWidth();
        // The border is inset by the stroke width so the outline is not clipped at the view edges,
        // and its corners use a 4dp radius.
        canvas.drawRoundRect(new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth),
                dp2px(4), dp2px(4), sidePaint);

        for (int i = 0; i < maxLength; i++) {
            if (i > 0) {
                // Integer division comes first. A width of 601 with maxLength 6 gives cells of
                // 100, dividers at x 100 through 500, and the spare pixel in the last cell.
                // maxLength must be at least 1 because it is the divisor.
                float lineX = getWidth() / maxLength * i;
                canvas.drawLine(lineX, strokeWidth, lineX, getHeight() - strokeWidth, linePaint);
            }
        }

        for (int i = 0; i < currentLength; i++) {
            int d = getWidth() / maxLength;
            // Dot i is centred in cell i. With d of 100 the centres fall at 50, 150, 250 and so
            // on, at half the view height.
            canvas.drawCircle(i * d + d / 2, getHeight() / 2, radius, textPaint);
        }
    }

    public int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    public void clearText() {
        setText("");
    }

    public void deleteText() {
        if (length() > 0) {
            // Drops the last character and does nothing on empty text. setText fires
            // afterTextChanged, which updates the dots.
            setText(getText().subSequence(0, length() - 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentLength = s.length();
        invalidate();
        // Fires each time the length equals maxLength exactly, so deleting and retyping the last
        // digit reports the code again. Clearing to empty only redraws.
        if (currentLength == maxLength && paymentCodeResultListener != null) {
            paymentCodeResultListener.paymentCodeResult(s.toString());
        }
    }

    public int getMaxLength() {
        int length = 6;
        try {
            // Looks for the framework LengthFilter by class name and reads its private mMax field
            // by reflection. Without such a filter, or if the field cannot be read, the default of
            // 6 is kept, and a later matching filter overrides an earlier one.
            InputFilter[] filters = getFilters();
            for (InputFilter filter : filters) {

                Class<? extends InputFilter> c = filter.getClass();
                if ("android.text.InputFilter$LengthFilter".equals(c.getName())) {
                    Field[] f = c.getDeclaredFields();
                    for (Field field : f) {
                        if ("mMax".equals(field.getName())) {
                            field.setAccessible(true);
                            length = (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return length;
    }

    public interface PaymentCodeResult {
        void paymentCodeResult(String code);
    }
}
