/*
 * Shows a multi-level tree of Node items in a RecyclerView through the treelist library's
 * TreeRecyclerAdapter. Each row has a checkbox, an optional icon and the node name. The superclass
 * owns the node list and the expand and collapse handling; this class only creates MyHoder views
 * and binds one node to them. Checkbox taps are passed back to the superclass's setChecked, so
 * check state lives in the Node objects, and each bind redraws the checkbox from node.isChecked().
 */
package com.obtetor.topic.topic_bully.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetor.topic.topic_bully.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

public class QuestionBankAdapter extends TreeRecyclerAdapter {

    public QuestionBankAdapter(RecyclerView mTree, Context context,
                               List<Node> mDatas, int defaultExpandLevel, int expandIcon,
                               int collapseIcon) {

        super(mTree, context, mDatas, defaultExpandLevel, expandIcon, collapseIcon);

    }
    public QuestionBankAdapter(RecyclerView mTree, Context context, List<Node> mDatas,
                               int defaultExpandLevel) {
        super(mTree, context, mDatas, defaultExpandLevel) ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Inflating with a null parent means the layout params of the item's root in XML are not
        // applied.
        RecyclerView.ViewHolder viewHolder = new MyHoder(View.inflate(mContext,
                R.layout.item_question_bank, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Node node,RecyclerView.ViewHolder viewHolder2, final int position) {
        final MyHoder viewHolder = (MyHoder) viewHolder2;
        // The listener is reattached on each bind so it refers to the node this recycled holder
        // now shows.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setChecked(node, viewHolder.cb.isChecked());

            }
        });
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }

        // An icon of -1 marks a node with no icon; INVISIBLE rather than GONE keeps the icon's
        // space so the labels line up.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.label.setText(node.getName());
    }

    /**
     * Caches the three row views, looked up once for each inflated item.
     */
    class MyHoder extends RecyclerView.ViewHolder {
        public CheckBox cb;
        public ImageView icon;
        public TextView label;

        public MyHoder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            label = (TextView) itemView.findViewById(R.id.tv_type_name);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }

    }
}
