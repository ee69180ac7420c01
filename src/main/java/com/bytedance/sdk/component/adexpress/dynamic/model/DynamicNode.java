/*
 * Holds one node of a dynamic layout tree: local margins and paddings, text content, visibility,
 * string attributes, an integer-keyed string table, and links to a parent, a flat child list and a
 * list of child rows. Most size, text and key queries read the attached template's layout,
 * obtained through getLayout(), so setTemplate must be called before setText, hasNegativeMargin,
 * buildCacheKey, the getTotal and getContent methods, getTextValue or isTextTemplate, or they
 * throw NullPointerException. The local margin and padding fields are kept apart from the layout's
 * values and are only touched through their accessors. Parent, children and rows are plain
 * references set by callers, and nothing here keeps them consistent with each other.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.codec.alt.text.decoding.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicNode {
    private float marginLeft;
    private float paddingLeft;
    private float paddingTop;
    private float marginBottom;
    private float paddingRight;
    private String content;
    private float marginTop;
    private ElementType2 template;
    private float paddingBottom;
    private boolean visible;
    /**
     * Never null; getAttributes returns this live map, so changes made by callers through it are
     * seen by putAttribute and the reverse.
     */
    private Map<String, String> attributes = new HashMap<>();
    /**
     * May stay null; hasNoChildren treats null and empty alike.
     */
    private List<DynamicNode> children;
    /**
     * Filled by parseKeyedStrings; an entry whose integer key is already present replaces the
     * earlier string.
     */
    private Map<Integer, String> keyedStrings = new HashMap<>();
    /**
     * May contain null or empty rows until removeEmptyRows drops them.
     */
    private List<List<DynamicNode>> childRows;
    private String tag;
    private DynamicNode parent;

    public String getContent() {
        return content;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * For each array element, one decoded field gives the integer key and another gives the string
     * value. optInt yields 0 when the key field is missing, so such entries all land on key 0 and
     * the last one wins. Any exception is swallowed and stops the loop, which happens when an
     * element is not an object and optJSONObject returns null; entries added before it are kept.
     */
    public void parseKeyedStrings(JSONArray jsonArray) {
        try {
            // A null or empty array leaves the map unchanged.
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                keyedStrings.put(jsonObject.optInt(StringDecoder.decode(new byte[]{}, 87)), jsonObject.optString(TextDecoder.decode(new byte[]{}, 216)));
            }
        } catch (Throwable e) {

        }
    }

    public DynamicNode getParent() {
        return parent;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * Looks only at the flat child list; childRows is not considered.
     */
    public boolean hasNoChildren() {
        return children == null || children.size() <= 0;
    }

    /**
     * Writes to the template layout, not to the content field, so getContent does not see this
     * text.
     */
    public void setText(String text) {
        template.getLayout().setText(text);
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public Map<Integer, String> getKeyedStrings() {
        return keyedStrings;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setChildRows(List<List<DynamicNode>> childRows) {
        this.childRows = childRows;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setTemplate(ElementType2 template) {
        this.template = template;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public List<DynamicNode> getChildren() {
        return children;
    }

    public void setChildren(List<DynamicNode> children) {
        this.children = children;
    }

    /**
     * Reads the template layout's margins, not the local margin fields; one negative side is
     * enough, e.g. top -1 with the rest 0 gives true.
     */
    public boolean hasNegativeMargin() {
        return template.getLayout().getLeftMargin() < 0
                || template.getLayout().getTopMargin() < 0
                || template.getLayout().getRightMargin() < 0
                || template.getLayout().getBottomMargin() < 0;
    }

    @Override
    public String toString() {
        // The children list is printed through its own toString, which calls toString on every
        // child, so the output covers the whole subtree; marginTop, content, visibility,
        // attributes and rows are left out.
        return TextDecoder.decode(new byte[]{}, 30) + tag + '\'' +
                TextDecoder.decode(new byte[]{}, 40) + paddingLeft +
                TextDecoder.decode(new byte[]{}, 68) + paddingTop +
                StringDecoder.decode(new byte[]{}, 213) + marginLeft +
                StringDecoder.decode(new byte[]{}, 72) + paddingRight +
                StringDecoder.decode(new byte[]{}, 216) + marginBottom +
                TextDecoder.decode(new byte[]{}, 187) + template +
                StringDecoder.decode(new byte[]{}, 152) + children +
                '}';
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setParent(DynamicNode parent) {
        this.parent = parent;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * Builds the key from the template type, the tag, the layout tag id, the caller's index i and
     * a numeric layout type code, joining the parts with decoded separators. Equal inputs always
     * produce equal keys.
     */
    public String buildCacheKey(int i) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(template.getType());
        keyBuilder.append(StringDecoder.decode(new byte[]{}, 40));
        keyBuilder.append(tag);
        // The tag id part and the type code part are added only when a layout exists; without one
        // the key holds type, tag and index alone.
        if (template.getLayout() != null) {
            keyBuilder.append(TextDecoder.decode(new byte[]{}, 138));
            keyBuilder.append(template.getLayout().getTagId());
        }

        keyBuilder.append(TextDecoder.decode(new byte[]{}, 252));
        keyBuilder.append(i);

        if (template.getLayout() != null) {
            keyBuilder.append(StringDecoder.decode(new byte[]{}, 109));
            // Each matching group of layout types appends one digit to the code
            String type = template.getLayout().getType();
            // With no match the code stays 0; a match in the first group only gives 1, the second
            // only gives 2, the third only gives 3, and matches in the first and second give 1 *
            // 10 + 2 = 12. A null layout type throws NullPointerException at the first equals.
            int typeCode = 0;
            if (type.equals(StringDecoder.decode(new byte[]{}, 163))
                    || type.equals(StringDecoder.decode(new byte[]{}, 14))
                    || type.equals(TextDecoder.decode(new byte[]{}, 16))) {
                typeCode = 1;
            }
            // This and the third check re-read the same getType() value, so all three groups test
            // one string.
            String secondType = template.getLayout().getType();
            if (secondType.equals(TextDecoder.decode(new byte[]{}, 94))
                    || secondType.equals(TextDecoder.decode(new byte[]{}, 151))) {
                typeCode = typeCode * 10 + 2;
            }
            String format = template.getLayout().getType();
            if (format.equals(StringDecoder.decode(new byte[]{}, 234))
                    || format.equals(TextDecoder.decode(new byte[]{}, 217))
                    || format.equals(StringDecoder.decode(new byte[]{}, 16))
                    || format.equals(StringDecoder.decode(new byte[]{}, 63))
                    || format.equals(StringDecoder.decode(new byte[]{}, 101))
                    || format.equals(TextDecoder.decode(new byte[]{}, 144))
                    || format.equals(StringDecoder.decode(new byte[]{}, 181))
                    || format.equals(StringDecoder.decode(new byte[]{}, 101))
                    || format.equals(TextDecoder.decode(new byte[]{}, 65))) {
                typeCode = typeCode * 10 + 3;
            }
            keyBuilder.append(typeCode);
        }

        return keyBuilder.toString();
    }

    /**
     * Builds a new list of only the non-null, non-empty rows in their original order and swaps it
     * in; the old list object is not altered, so a reference held to it still shows the empty
     * rows. A null or empty childRows is left as it is.
     */
    public void removeEmptyRows() {
        if (childRows != null && childRows.size() > 0) {
            List<List<DynamicNode>> validRows = new ArrayList<>();
            for (List<DynamicNode> row : childRows) {
                if (row != null && row.size() > 0) {
                    validRows.add(row);
                }
            }
            childRows = validRows;
        }
    }

    /**
     * Sums getContentWidth (layout content left plus content right), layout top and bottom
     * padding, and twice the border width; content 10 + 10, padding 4 + 4 and border 1 give 30.
     */
    public float getTotalHeight() {
        NodeStyle layout = template.getLayout();
        return getContentWidth() + layout.getPaddingTop() + layout.getPaddingBottom() + layout.getBorderWidth() * 2.0F;
    }

    /**
     * Sum of the layout's left and right paddings.
     */
    public int getHorizontalMargin() {
        NodeStyle layout = template.getLayout();
        return layout.getPaddingLeft() + layout.getPaddingRight();
    }

    public int getContentWidth() {
        NodeStyle layout = template.getLayout();
        return layout.getContentLeft() + layout.getContentRight();
    }

    public List<List<DynamicNode>> getChildRows() {
        return childRows;
    }

    /**
     * Adds the layout's left and right borders and twice the border width to getHorizontalMargin;
     * paddings 8 + 8, borders 2 + 2 and width 1 give 22.
     */
    public float getTotalWidth() {
        NodeStyle layout = template.getLayout();
        return getHorizontalMargin() + layout.getBorderLeft() + layout.getBorderRight() + layout.getBorderWidth() * 2.0F;
    }

    public ElementType2 getTemplate() {
        return template;
    }

    public String getTextValue() {
        return template.getLayout().getTextValue();
    }

    /**
     * TextUtils.equals accepts a null label, which gives false here unless the decoded constant is
     * null too.
     */
    public boolean isTextTemplate() {
        return TextUtils.equals(template.getLayout().getLabel(), StringDecoder.decode(new byte[]{}, 176));
    }
}
