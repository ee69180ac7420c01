/*
 * Models one dislike option as a FilterNode with an id, a display name, a selection state and
 * optional child nodes, forming a tree. fromJson builds the tree recursively from JSON and keeps
 * only children that have both an id and a name. toJson walks the tree back into JSON in the same
 * way. An invalid item, or any exception in either direction, produces null instead of a result.
 */
package com.bytedance.sdk.openadsdk.core.dislike.feedback;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import shield.runtime.strings.codec.text.TextDecoder;

/**
 * 不感兴趣选项节点。
 */
public class DislikeItem extends FilterNode {

    private String id;
    private String name;
    private boolean selected;
    /**
     * Stays null until the first addChild, so getChildren can return null and hasChildren checks
     * for it.
     */
    private List<FilterNode> children;

    public DislikeItem(String id, String name) {
        super(null);
        this.id = id;
        this.name = name;
    }

    public DislikeItem() {
        super(null);
    }

    @Override
    public boolean isValid() {
        // Both id and name must be non-null and non-empty; fromJson's optString gives "" for a
        // missing key, which fails this check.
        return !TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.name);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public List<FilterNode> getChildren() {
        return children;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns null for an invalid item or when any error is thrown while building the object.
     */
    public JSONObject toJson() {
        try {
            if (isValid()) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, 147), getId());
                json.put(TextDecoder.decode(new byte[]{}, 200), getName());
                json.put(TextDecoder.decode(new byte[]{}, 15), isSelected());
                // Children that are not DislikeItem instances are skipped while the array is
                // built.
                if (hasChildren()) {
                    JSONArray array = new JSONArray();
                    List<FilterNode> nodes = getChildren();
                    for (FilterNode node : nodes) {
                        if (node instanceof DislikeItem) {
                            array.put(((DislikeItem) node).toJson());
                        }
                    }

                    // The children key is written only if at least one child was serialized, so a
                    // node with no usable children looks like a leaf.
                    if (array.length() > 0) {
                        json.put(StringDecoder.decode(new byte[]{}, 99), array);
                    }
                }

                return json;
            }
        } catch (Throwable ignore) {
        }

        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean hasChildren() {
        return this.children != null && !this.children.isEmpty();
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void addChild(FilterNode node) {
        // Null nodes are ignored, and the list is created lazily on the first real add.
        if (node == null) {
            return;
        }

        if (this.children == null) {
            this.children = new ArrayList<>();
        }

        this.children.add(node);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns null for null input or a thrown error; otherwise it returns the item even when it is
     * invalid, so callers check isValid, as DislikeInfo does.
     */
    public static DislikeItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            DislikeItem item = new DislikeItem();
            item.setId(json.optString(StringDecoder.decode(new byte[]{-13, -105}, 245)));
            item.setName(json.optString(StringDecoder.decode(new byte[]{}, 163)));
            // optBoolean gives false when the key is absent.
            item.setSelected(json.optBoolean(TextDecoder.decode(new byte[]{97, 82, 112, 72, 79, 86, 81, 71, 99, 98, 110, 116, 53, 76, 73, 61, 10}, 8)));
            JSONArray childrenData = json.optJSONArray(TextDecoder.decode(new byte[]{}, 39));
            if (childrenData != null && childrenData.length() > 0) {
                for (int i = 0; i < childrenData.length(); i++) {
                    // Each child is parsed by the same method; null or invalid children are
                    // dropped, and the depth follows the JSON nesting.
                    DislikeItem child = DislikeItem.fromJson(childrenData.optJSONObject(i));
                    if (child != null && child.isValid()) {
                        item.addChild(child);
                    }
                }
            }

            return item;
        } catch (Throwable ignore) {
        }

        return null;
    }
}
