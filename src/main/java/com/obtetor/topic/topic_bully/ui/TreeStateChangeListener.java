/*
 * A pair of callbacks for expanding and collapsing tree rows. Each receives the affected item and
 * its current adapter position.
 */
package com.obtetor.topic.topic_bully.ui;

import com.obtetor.topic.topic_bully.bean.TreeItem;

/**
 * Opening or closing a node of the tree list at an adapter position.
 */
public interface TreeStateChangeListener {
    void onOpen(TreeItem item, int position);

    void onClose(TreeItem item, int position);
}
