// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener (not served by a
// registry): a RecyclerView touch listener that reports taps on the child views a row registered with
// BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added with RecyclerView.addOnItemTouchListener. A tap (down and up within the touch slop) on a
 * visible child view whose id the row's holder registered calls {@link #onSimpleItemChildClick}
 * with the RecyclerView's adapter, that child view and the row's position. Touches are not
 * consumed, so the views still get their own clicks.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private float downX;
    private float downY;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) {
                onTap(rv, e.getX(), e.getY());
            }
        }
        return false;
    }

    private void onTap(RecyclerView rv, float x, float y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder) || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        for (int id : baseHolder.getChildClickViewIds()) {
            View child = baseHolder.getView(id);
            if (child == null || !child.isShown() || !child.isEnabled()) {
                continue;
            }
            Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) x, (int) y)) {
                onSimpleItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, holder.getAdapterPosition());
                return;
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
