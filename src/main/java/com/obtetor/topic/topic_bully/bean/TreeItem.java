/*
 * A recursive tree node with a title, a state and a level, whose children are nodes of the same
 * type, matching the nested JSON sample above the fields.
 */
package com.obtetor.topic.topic_bully.bean;

import java.util.List;

public class TreeItem {

    /**
     * title : 小学
     * itemState : 0
     * itemLevel : 0
     * child : [{"title":"年级","itemState":0,"itemLevel":1,"child":[{"title":"三年级","itemState":0,"itemLevel":2,"child":[]},{"title":"四年级","itemState":0,"itemLevel":2,"child":[]},{"title":"五年级","itemState":0,"itemLevel":2,"child":[]}]},{"title":"科目","itemState":0,"itemLevel":1,"child":[{"title":"语文","itemState":0,"itemLevel":2,"child":[]},{"title":"数学","itemState":0,"itemLevel":2,"child":[]},{"title":"社会","itemState":0,"itemLevel":2,"child":[]}]}]
     */

    public String title;
    public int itemState;//状态
    public int itemLevel;//等级
    /**
     * In the sample, a level-0 node holds level-1 nodes, which hold level-2 leaves whose child
     * lists are empty.
     */
    public List<TreeItem> child;
}
