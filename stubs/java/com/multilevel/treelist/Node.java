// Stand-in for MultiLevelTreeList's Node (com.multilevel.treelist, not served by a registry): one entry
// of the tree, linked to its parent by id and parent id.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {

    final Object id;
    final Object pId;
    private final String name;
    Node parent;
    final List<Node> children = new ArrayList<>();
    boolean expanded;
    int icon = -1;
    private boolean checked;

    /** pId is the id of the parent node; a node whose pId matches no id is a root. */
    public Node(Object id, Object pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The expand or collapse icon resource, or -1 for a leaf or when the adapter has no icons. */
    public int getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }
}
