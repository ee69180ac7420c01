package com.bytedance.sdk.openadsdk.feedback.model.node;

import java.util.List;

public class FilterNode {
    private List<com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode> children;
    private String id;
    private String name;
    private boolean selected;
    private boolean valid;

    public FilterNode(Object p0) {
    }

    public FilterNode() {
    }

    public void addChild(com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode p0) {
    }

    public List<com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isValid() {
        return valid;
    }

    public void setSelected(boolean p0) {
        this.selected = p0;
    }
}
