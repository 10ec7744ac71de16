// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served by a registry): a plain
// RecyclerView adapter over a list with one item layout, with only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates the item layout for every row and hands the holder and the row's item to
 * {@link #convert}. The list given to the constructor or to {@link #setNewData} is kept as it is
 * (not copied), so a caller that changes that list and notifies sees the change. Only
 * {@link BaseViewHolder} itself is created as the holder type.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Context of the RecyclerView, set when the first row is created. */
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        // Always a plain BaseViewHolder cast to K, so a subclass holder type fails with
        // ClassCastException when used; the library instead creates the K holder type by
        // reflection.
        final K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows; the library's count also includes header, footer, empty-view
        // and load-more rows, which this stub does not have.
        return mData.size();
    }

    /** Shows the given list (kept, not copied); null shows an empty list. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at position, or null when position is outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** Called by a holder when one of its views registered with addOnClickListener is clicked. */
    void onChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
