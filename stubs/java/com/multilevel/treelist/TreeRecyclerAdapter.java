// Stand-in for MultiLevelTreeList's TreeRecyclerAdapter (com.multilevel.treelist, not served by a
// registry): a RecyclerView adapter that shows a tree of Nodes as a flat list of its visible nodes,
// and opens or closes a node when its row is clicked.
package com.multilevel.treelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The nodes are linked by id and parent id; nodes above defaultExpandLevel (0 = the roots) start
 * open. A node with children shows iconExpand when open and iconNoExpand when closed; leaves, and
 * every node under the constructor without icons, have icon -1.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private final List<Node> allNodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int iconExpand;
    private final int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas,
                               int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        for (Node node : datas) {
            for (Node other : datas) {
                if (other != node && other.id != null && other.id.equals(node.pId)) {
                    node.parent = other;
                    other.children.add(node);
                    break;
                }
            }
        }
        for (Node node : datas) {
            if (node.parent == null) {
                addInOrder(node, 0, defaultExpandLevel);
            }
        }
        refreshVisible();
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas,
                               int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    expandOrCollapse(visibleNodes.get(position));
                }
            }
        });
        onBindViewHolder(visibleNodes.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    /** Checks or unchecks the node and everything below it. */
    public void setChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.children) {
            setChecked(child, checked);
        }
        notifyDataSetChanged();
    }

    private void expandOrCollapse(Node node) {
        if (!node.children.isEmpty()) {
            node.expanded = !node.expanded;
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    /** Adds node and its subtree depth first, so allNodes is in display order. */
    private void addInOrder(Node node, int level, int defaultExpandLevel) {
        node.expanded = level < defaultExpandLevel;
        allNodes.add(node);
        for (Node child : node.children) {
            addInOrder(child, level + 1, defaultExpandLevel);
        }
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            boolean shown = true;
            for (Node up = node.parent; up != null; up = up.parent) {
                shown &= up.expanded;
            }
            if (shown) {
                visibleNodes.add(node);
            }
            node.icon = node.children.isEmpty() ? -1 : (node.expanded ? iconExpand : iconNoExpand);
        }
    }
}
