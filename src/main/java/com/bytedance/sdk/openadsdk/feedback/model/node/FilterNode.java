package com.bytedance.sdk.openadsdk.feedback.model.node;

import java.util.List;

/** One option of the dislike (feedback) tree: an id and a name, a selected state and its sub-options. */
public abstract class FilterNode {
    /** The tag the node was made with (its source data); nodes made from JSON pass null. */
    private final Object tag;

    protected FilterNode(Object tag) {
        this.tag = tag;
    }

    protected FilterNode() {
        this(null);
    }

    public Object getTag() {
        return tag;
    }

    public abstract String getId();

    public abstract String getName();

    public abstract boolean isValid();

    public abstract boolean isSelected();

    public abstract void setSelected(boolean selected);

    public abstract List<FilterNode> getChildren();

    public abstract void addChild(FilterNode child);

    public boolean hasChildren() {
        List<FilterNode> children = getChildren();
        return children != null && !children.isEmpty();
    }
}
