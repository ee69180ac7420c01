/*
 * Provides a view node that holds child nodes and adds each child's Android view to its own
 * ViewGroup. Its id, name and content lookups check the container first and then walk the children
 * in insertion order, using each child's findChild* method to go deeper. LayoutSpec gathers layout
 * attributes from string key/value pairs, stores dimensions as DensityUtil.toPx converts them, and
 * builds FrameLayout.LayoutParams. In those params a per-side margin overrides the general margin
 * only when it was set explicitly.
 */
package com.bytedance.adsdk.ugeno.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obfuscator.text.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.util.DensityUtil;

import app.text.crypto.strings.decoder.TextDecoder;

import java.util.ArrayList;
import java.util.List;

public class LayoutContainer<E extends ViewGroup> extends BaseView {
    /**
     * Insertion order here is also the search order of the find methods; addChild never adds null.
     */
    public List<BaseView<View>> children = new ArrayList<>();

    public LayoutContainer(Context context) {
        this(context, null);
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Each call returns a new LayoutSpec bound to this container; nothing is kept on the
     * container.
     */
    public LayoutSpec bindEvents() {
        return new LayoutSpec(this);
    }

    /**
     * Returns the live children list, not a copy, so changes to it change the container.
     */
    public List<BaseView<View>> applyTransforms() {
        return children;
    }

    public LayoutContainer(Context context, LayoutContainer parent) {
        super(context, parent);
    }

    /**
     * Null nodes are ignored; the cast assumes this container's view is a ViewGroup.
     */
    public void addChild(BaseView node) {
        if (node == null) {
            return;
        }
        children.add(node);
        View nodeView = node.getView();
        // A child whose view is null is still recorded in children but not attached to the view
        // hierarchy.
        if (nodeView != null) {
            ((ViewGroup) view).addView(nodeView);
        }
    }

    /**
     * Same as addChild(node) except the child's view is attached with the given layout params.
     */
    public void addChild(BaseView node, ViewGroup.LayoutParams params) {
        if (node == null) {
            return;
        }
        children.add(node);
        View nodeView = node.getView();
        if (nodeView != null) {
            ((ViewGroup) view).addView(nodeView, params);
        }
    }

    @Override
    public BaseView findById(String id) {
        // A hit from the base lookup returns this container itself rather than the node found; an
        // empty id skips this check and goes straight to the children.
        if (!TextUtils.isEmpty(id)) {
            BaseView target = super.findById(id);
            if (target != null) {
                return this;
            }
        }
        BaseView target;
        // The first non-null result from a child, in list order, wins, so with duplicate ids the
        // earlier child is returned.
        for (BaseView<View> child : children) {
            if (child != null) {
                target = child.findChildById(id);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    public BaseView findByName(String name) {
        // An empty name never matches the container itself, but the children are still searched
        // with it.
        if (!TextUtils.isEmpty(name) && TextUtils.equals(name, this.name)) {
            return this;
        }
        BaseView target;
        for (BaseView<View> child : children) {
            if (child != null) {
                target = child.findChildByName(name);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    public BaseView findByContent(String tag) {
        // The parameter is compared with this node's content field; the self match and child walk
        // follow the same rules as findByName.
        if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.content)) {
            return this;
        }
        BaseView target;
        for (BaseView<View> child : children) {
            if (child != null) {
                target = child.findChildByContent(tag);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * Dimensions are stored as floats in the units DensityUtil.toPx returns; each has* flag
     * separates an explicitly set value, even zero, from an unset one.
     */
    public static class LayoutSpec {
        /**
         * Width and height default to WRAP_CONTENT when no attribute sets them.
         */
        public float width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Zero here means no limit was parsed; toLayoutParams does not read these two values.
         */
        public float minSize = 0;
        public float maxSize = 0;
        public boolean hasPadding;
        public float padding;
        public float margin;
        public float leftMargin;
        public boolean hasLeftMargin;
        public float rightMargin;
        public boolean hasRightMargin;
        public boolean hasTopMargin;
        public float topMargin;
        public float bottomMargin;
        public boolean hasBottomMargin;
        public float pivotX;
        public boolean hasPivotX;
        public float aspectRatio;
        public boolean hasAspectRatio;
        public LayoutContainer container;
        public float offset;
        public boolean hasOffset;

        public ViewGroup.LayoutParams layoutParams;
        public float weight;
        public boolean hasWeight;

        public LayoutSpec(LayoutContainer container) {
            this.container = container;
        }

        @Override
        public String toString() {
            // Only size, margins and layoutParams appear in the text; padding, offset, weight and
            // the other fields are left out.
            return TextDecoder.decode(new byte[]{}, 102) + width +
                    TextDecoder.decode(new byte[]{}, 158) + height +
                    TextDecoder.decode(new byte[]{}, 247) + margin +
                    StringDecoder.decode(new byte[]{}, 252) + leftMargin +
                    TextDecoder.decode(new byte[]{}, 43) + rightMargin +
                    TextDecoder.decode(new byte[]{}, 173) + topMargin +
                    StringDecoder.decode(new byte[]{}, 83) + bottomMargin +
                    TextDecoder.decode(new byte[]{}, 29) + layoutParams + '}';
        }

        public void parseAttribute(Context context, String attrKey, String attrValue) {
            // A null or empty key returns early and changes nothing.
            if (TextUtils.isEmpty(attrKey)) {
                return;
            }
            // The switch uses String.hashCode, and each case still checks equals, so a different
            // key with the same hash reaches break unchanged; unknown keys are ignored.
            switch (attrKey.hashCode()) {
                case 113126854:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 12))) {
                        // Two special values map to FILL_PARENT (-1) or WRAP_CONTENT (-2), and the
                        // inner break leaves the switch; any other value goes through
                        // DensityUtil.toPx.
                        if (TextUtils.equals(attrValue, StringDecoder.decode(new byte[]{}, 138))) {
                            width = ViewGroup.LayoutParams.FILL_PARENT;
                            break;
                        } else if (TextUtils.equals(attrValue, StringDecoder.decode(new byte[]{}, 0))) {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            break;
                        }
                        width = DensityUtil.toPx(context, attrValue);
                    }
                    break;
                case -1221029593:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 108))) {
                        // Height follows the same three-way choice as width, with its own pair of
                        // special values.
                        if (TextUtils.equals(attrValue, StringDecoder.decode(new byte[]{}, 143))) {
                            height = ViewGroup.LayoutParams.FILL_PARENT;
                            break;
                        } else if (TextUtils.equals(attrValue, TextDecoder.decode(new byte[]{}, 176))) {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            break;
                        }
                        height = DensityUtil.toPx(context, attrValue);
                    }
                    break;
                case -1375815020:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 10))) {
                        minSize = DensityUtil.toPx(context, attrValue);
                    }
                    break;
                case -133587431:
                    if (attrKey.equals(TextDecoder.decode(new byte[]{}, 180))) {
                        maxSize = DensityUtil.toPx(context, attrValue);
                    }
                    break;
                case -1081309778:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 120))) {
                        // The general margin sets no flag; it is the fallback for each side in
                        // toLayoutParams.
                        margin = DensityUtil.toPx(context, attrValue);
                    }
                    break;
                case 1970934485:
                    if (attrKey.equals(TextDecoder.decode(new byte[]{}, 19))) {
                        leftMargin = DensityUtil.toPx(context, attrValue);
                        // The flag makes this side win over the general margin even when its value
                        // is 0.
                        hasLeftMargin = true;
                    }
                    break;
                case 975087886:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 87))) {
                        rightMargin = DensityUtil.toPx(context, attrValue);
                        hasRightMargin = true;
                    }
                    break;
                case -1044792121:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 85))) {
                        topMargin = DensityUtil.toPx(context, attrValue);
                        hasTopMargin = true;
                    }
                    break;
                case -289173127:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 21))) {
                        bottomMargin = DensityUtil.toPx(context, attrValue);
                        hasBottomMargin = true;
                    }
                    break;
                case -806339567:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 139))) {
                        offset = DensityUtil.toPx(context, attrValue);
                        hasOffset = true;
                    }
                    break;
                case -1501175880:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 113))) {
                        weight = DensityUtil.toPx(context, attrValue);
                        hasWeight = true;
                    }
                    break;
                case 713848971:
                    if (attrKey.equals(StringDecoder.decode(new byte[]{}, 160))) {
                        padding = DensityUtil.toPx(context, attrValue);
                        hasPadding = true;
                    }
                    break;
                case 90130308:
                    if (attrKey.equals(TextDecoder.decode(new byte[]{}, 228))) {
                        pivotX = DensityUtil.toPx(context, attrValue);
                        hasPivotX = true;
                    }
                    break;
                case 202355100:
                    if (attrKey.equals(TextDecoder.decode(new byte[]{}, 46))) {
                        aspectRatio = DensityUtil.toPx(context, attrValue);
                        hasAspectRatio = true;
                    }
                    break;
                default:
                    break;
            }
        }

        public ViewGroup.LayoutParams toLayoutParams() {
            // Float sizes are truncated by the int cast, so 10.7 px becomes 10; the params are
            // always FrameLayout.LayoutParams, and only size and the four margins go into them.
            ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams((int) width, (int) height);
            // Example: margin 8 with leftMargin 0 set explicitly gives left 0 and right, top and
            // bottom 8.
            lp.leftMargin = (int) (hasLeftMargin ? leftMargin : margin);
            lp.rightMargin = (int) (hasRightMargin ? rightMargin : margin);
            lp.topMargin = (int) (hasTopMargin ? topMargin : margin);
            lp.bottomMargin = (int) (hasBottomMargin ? bottomMargin : margin);
            return lp;
        }
    }
}
