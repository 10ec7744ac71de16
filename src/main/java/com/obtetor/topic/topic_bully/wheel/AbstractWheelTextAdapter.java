/*
 * Base class for the data behind a WheelView. Subclasses supply the item count and the texts. This
 * class holds the two text colours and a fixed text size, which the wheel reads through
 * package-private getters.
 */
package com.obtetor.topic.topic_bully.wheel;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

/**
 * The texts a WheelView shows, one per item, and the colours it draws them in: the selected
 * (centre) item in the select colour, the others in grey.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    private int textColor = 0xFF999999;
    private int selectTextColor = Color.BLACK;
    private final float textSize;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        // 16 scaled pixels are converted with the font scale, so the text follows the user's
        // font-size setting.
        this.textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public abstract List<String> getItemsData();

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    int getTextColor() {
        return textColor;
    }

    int getSelectTextColor() {
        return selectTextColor;
    }

    float getTextSize() {
        return textSize;
    }
}
