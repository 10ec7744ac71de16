/*
 * Returns whether a tag position should start selected; the layout asks the adapter once for each
 * position, and true marks that tag selected.
 */
package com.obtetor.topic.topic_bully.flowtaglayout;

/**
 * Implemented by a FlowTagLayout's adapter: which positions start selected each time the tags
 * are (re)built from it.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
