/*
 * A FlowTagLayout calls this on every tag tap. It passes itself, the full selection that results
 * from the tap, and the index that was tapped.
 */
package com.obtetor.topic.topic_bully.flowtaglayout;

import java.util.List;

/**
 * Hears each tap on a tag of a FlowTagLayout: the positions selected after the tap (ascending)
 * and the tapped position.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position);
}
