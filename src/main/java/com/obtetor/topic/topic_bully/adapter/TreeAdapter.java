/*
 * Shows a tree of TreeItem nodes as a flat RecyclerView list, where mList holds only the visible
 * rows in display order. Each node's itemLevel is set once from its depth by initList and drives
 * indentation, dividers and how far a close reaches. Opening a node inserts its direct children
 * right after it; closing removes the run of deeper rows that follows and marks every descendant
 * closed. A click that opens a node with children also asks PdfHttpDownloader to open a fixed
 * file.
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtetor.topic.topic_bully.R;
import com.obtetor.topic.topic_bully.bean.TreeItem;
import com.obtetor.topic.topic_bully.ui.TreeStateChangeListener;
import com.obtetor.topic.topic_bully.utils.PdfHttpDownloader;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.LinkedList;
import java.util.List;

public class TreeAdapter extends RecyclerView.Adapter<TreeAdapter.ViewHolder> implements TreeStateChangeListener, PdfHttpDownloader.downloadListener {

    private static final int ITEM_STATE_CLOSE = 0;
    private static final int ITEM_STATE_OPEN = 1;

    private List<TreeItem> mList;
    private Context mContext;
    private final PdfHttpDownloader pdfHttpDownloader;

    /**
     * Built from the topic.file.url system property, or from a fixed default base when the
     * property is unset, followed by a fixed path suffix.
     */
    private String url=System.getProperty("topic.file.url", "http://file.example/")+"180cff540f3ac1274131b3ef0a6df1e33b5e9f021590058175";

    public TreeAdapter(Context context, List<TreeItem> list) {
        // Levels are written into the caller's TreeItem objects before they are copied, and only
        // the top-level items start out visible.
        initList(list, 0);
        mList = new LinkedList<>();
        mContext = context;
        mList.addAll(list);

        pdfHttpDownloader = new PdfHttpDownloader(mContext);
        pdfHttpDownloader.setOndownloadListener(this);

    }

    private void initList(List<TreeItem> list, int level) {
        if (list != null && list.size() > 0) {
            for (TreeItem item : list) {
                item.itemLevel = level;
                if (item.child != null && item.child.size() > 0) {
                    initList(item.child, level + 1);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_tree,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final TreeItem treeItem = mList.get(position);
        viewHolder.mTextView.setText(treeItem.title);

        // The divider closes a top-level group. It shows under the last row and under any row
        // followed by a level-0 row, and stays invisible between rows of one group.
        if(position==mList.size()-1){
            viewHolder.mDivider.setVisibility(View.VISIBLE);
        }else{
            if(mList.get(position+1).itemLevel==0){
                viewHolder.mDivider.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mDivider.setVisibility(View.INVISIBLE);
            }
        }

        if (treeItem.child != null && treeItem.child.size() > 0) {
            viewHolder.tvState.setVisibility(View.VISIBLE);
            if (treeItem.itemState == ITEM_STATE_OPEN) {//已展开
                viewHolder.mIndicator.setVisibility(View.GONE);
                viewHolder.tvState.setBackgroundResource(R.drawable.icon_two_type);
                viewHolder.mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.blue_main));
            } else {//未展开
                viewHolder.mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_base_color));
                viewHolder.tvState.setBackgroundResource(R.drawable.icon_one_type);
            }
        } else {
            //没有内容的情况，没有子列表的情况
            viewHolder.tvState.setVisibility(View.INVISIBLE);
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewHolder.mIndicator.getLayoutParams();
        // The square indicator shrinks with depth. On a 1080 px wide screen, level 0 gives 1080 ×
        // 0.044444 ≈ 47.99, which the cast truncates to 47 px. Level 1 gives about 35 px, and the
        // size reaches about zero at level 4.
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) * (0.044444 - 0.011111 * treeItem.itemLevel));
        lp.height = (int) (ScreenUtils.getScreenWidth(mContext) * (0.044444 - 0.011111 * treeItem.itemLevel));
        viewHolder.mIndicator.setLayoutParams(lp);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (treeItem.itemState == ITEM_STATE_CLOSE) {//展开
                    // getAdapterPosition is read at click time instead of the bound position,
                    // because opens and closes above this row shift its index after binding.
                    onOpen(treeItem, viewHolder.getAdapterPosition());
                } else {//闭合
                    onClose(treeItem, viewHolder.getAdapterPosition());
                }

                if(treeItem.child != null && treeItem.child.size() > 0){
                    // This check runs after onOpen or onClose, so it sees the new state. The row
                    // after an opened parent holds its first child, whose level is the parent's
                    // plus one.
                    if(treeItem.itemState==ITEM_STATE_OPEN){
                        if (viewHolder.getAdapterPosition() != (mList.size() - 1)) {
                            if (mList.get(viewHolder.getAdapterPosition()+1).itemLevel != 0) {
                                pdfHttpDownloader.startPdfActivity(url, "ceshi");
                            }
                        }
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vIndicator)
        View mIndicator;

        @BindView(R.id.tvState)
        ImageView tvState;//指示器

        @BindView(R.id.tvTitle)
        TextView mTextView;//文本标题

        @BindView(R.id.vDivider)
        View mDivider;//分割线

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onOpen(TreeItem item, int position) {
        if (item.child != null && item.child.size() > 0) {
            // Only direct children are inserted. Their own itemState decides later whether they
            // are opened, and closeChild resets that state after any earlier open.
            mList.addAll(position + 1, item.child);
            //更新状态（动画过程）操作
            item.itemState = ITEM_STATE_OPEN;
            notifyItemRangeInserted(position + 1, item.child.size());
            notifyItemChanged(position);
        }

    }

    @Override
    public void onClose(TreeItem item, int position) {
        if (item.child != null && item.child.size() > 0) {
            // Default end of the run, used when no later row is at this level or higher: the last
            // row of the list.
            int larger = mList.size() - 1;
            if (mList.size() > position + 1) {
                // 找到下一个同级或更高级的项，之前的都是子项
                for (int i = position + 1; i < mList.size(); i++) {
                    if (mList.get(i).itemLevel <= mList.get(position).itemLevel) {
                        larger = i - 1;
                        break;
                    }
                }
                // Descendants are marked closed before removal so that reopening this node shows
                // only its direct children.
                closeChild(mList.get(position));
                if (larger > position) {
                    mList.subList(position + 1, larger + 1).clear();
                    item.itemState = ITEM_STATE_CLOSE;
                    notifyItemRangeRemoved(position + 1, larger - position);
                    notifyItemChanged(position);
                }
            }
        }
    }

    private void closeChild(TreeItem item) {
        if (item.child != null) {
            for (TreeItem treeItem : item.child) {
                treeItem.itemState = ITEM_STATE_CLOSE;
                closeChild(treeItem);
            }
        }
    }


    @Override
    public void onDownload(int value) {

    }
}
