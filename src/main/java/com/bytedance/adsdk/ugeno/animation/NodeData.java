package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.util.JsonUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtil;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodeData {

    /**
     * Stays null when the JSON has no child array, so callers of getItems must handle null.
     */
    private List<NodeItem> items;
    private long timeout;
    /**
     * -1 marks the special width keyword; 0 means the value was missing or not a number.
     */
    private float width;
    /**
     * Read from a templated string, so it can come from the view's data; 0 when the result cannot
     * be parsed.
     */
    private long startTime;
    private String name;
    private String text;

    public long getStartTime() {
        return startTime;
    }

    public List<NodeItem> getItems() {
        return items;
    }

    public long getTimeout() {
        return timeout;
    }

    public float getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setItems(List<NodeItem> items) {
        this.items = items;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }


    /**
     * Returns null for null or empty content and for text that is not valid JSON. The parse error
     * is only logged, so callers cannot tell the two null cases apart.
     */
    public static NodeData fromJson(String content, BaseView dataModel) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            return fromJson(json, dataModel);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return null;
    }

    /**
     * A null parent means no child gets merged with a parent object.
     */
    public static NodeData fromJson(JSONObject json, BaseView dataModel) {
        return parseNode(json, null, dataModel);
    }

    /**
     * dataModel must be non-null, because its data is read unconditionally for the start time and
     * again in every child parse. Returns null only for a null json; missing keys fall back to
     * defaults instead of failing.
     */
    public static NodeData parseNode(JSONObject json, JSONObject parentJSON, BaseView dataModel) {
        if (json == null) {
            return null;
        }

        NodeData nodeData = new NodeData();
        nodeData.setName(json.optString(Oooo.OooOOoo(new byte[]{}, 65)));

        String mw = json.optString(OooOOoo.OooOOoo(new byte[]{}, 4));
        // A missing key gives an empty string, which Float.parseFloat rejects, so the catch turns
        // it into width 0. A numeric string such as 120.5 is kept as is.
        if (TextUtils.equals(OooOOoo.OooOOoo(new byte[]{}, 25), mw)) {
            nodeData.setWidth(-1);
        } else {
            try {
                nodeData.setWidth(Float.parseFloat(mw));
            } catch (NumberFormatException e) {
                nodeData.setWidth(0);
            }
        }
        nodeData.setTimeout(json.optLong(Oooo.OooOOoo(new byte[]{}, 168), 0));
        // The raw value is resolved against the view's data before parsing, with 0 passed as the
        // fallback for an unparseable result.
        String resolved = TemplateResolver.resolve(json.optString(
                OooOOoo.OooOOoo(new byte[]{}, 81)), dataModel.getData());
        long st = ParseUtil.parseLong(resolved, 0);
        nodeData.setStartTime(st);
        nodeData.setText(json.optString(Oooo.OooOOoo(new byte[]{}, 84)));


        JSONArray children = json.optJSONArray(OooOOoo.OooOOoo(new byte[]{}, 74));
        if (children != null) {
            List<NodeItem> items = new ArrayList<>();
            for (int i = 0; i < children.length(); i++) {
                // optJSONObject yields null for an entry that is not an object. NodeItem.parse
                // then returns null, and that null is still added, so items can contain null
                // elements.
                JSONObject item = children.optJSONObject(i);
                // When a parent object is given, each child is merged with it before being parsed.
                if (parentJSON != null) {
                    JsonUtils.merge(parentJSON, item);
                }
                NodeItem a = NodeItem.parse(item, dataModel);
                items.add(a);
            }
            nodeData.setItems(items);
        }

        return nodeData;
    }

    /**
     * 返回double值
     *
     * @param obj json中的值
     */
    public static double toDouble(Object obj, JSONObject dataModel) {
        // Strings are template-resolved and then parsed with 0 as the fallback. Double, Long and
        // Integer are widened. Any other type, including null, leaves the value at 0. For example,
        // Integer 5 gives 5.0.
        double value = 0;
        if (obj instanceof String) {
            value = ParseUtil.parseDouble(TemplateResolver.resolve((String) obj, dataModel), 0);
        } else if (obj instanceof Double) {
            value = (double) obj;
        } else if (obj instanceof Long) {
            value = ((Long) obj).doubleValue();
        } else if (obj instanceof Integer) {
            value = ((Integer) obj).doubleValue();
        }
        return value;
    }

    /**
     * One entry of a node's child array. padding and height hold different kinds of values
     * depending on type, as set in parse.
     */
    public static class NodeItem {
        private String type;
        private String src;
        private long offset;
        private float width;
        private float height;
        private float[] values;
        private String text;
        private String hint;
        /**
         * Depending on the item type, this holds a parsed color, a pixel size converted from dp,
         * or a raw number.
         */
        private float padding;
        private long duration;

        public float getPadding() {
            return padding;
        }

        public String getHint() {
            return hint;
        }

        public String getType() {
            return type;
        }

        public String getSrc() {
            return src;
        }

        public long getOffset() {
            return offset;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public float[] getValues() {
            return values;
        }

        public String getText() {
            return text;
        }

        public long getDuration() {
            return duration;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }

        public void setPadding(float padding) {
            this.padding = padding;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        /**
         * Requires a non-null dataModel, because its view and data are read here. Returns null
         * only for a null item; otherwise every field gets a value, with missing strings left
         * empty and missing longs set to 0.
         */
        public static NodeItem parse(JSONObject item, BaseView dataModel) {
            if (item == null) {
                return null;
            }
            NodeItem nodeItem = new NodeItem();
            long dur = item.optLong(Oooo.OooOOoo(new byte[]{}, 18));
            nodeItem.setDuration(dur);
            String mw = item.optString(Oooo.OooOOoo(new byte[]{}, 65));
            // Same width rule as the node: the keyword maps to -1, and a missing or unparseable
            // value maps to 0.
            if (TextUtils.equals(OooOOoo.OooOOoo(new byte[]{}, 22), mw)) {
                nodeItem.setWidth(-1);
            } else {
                try {
                    nodeItem.setWidth(Float.parseFloat(mw));
                } catch (NumberFormatException e) {
                    nodeItem.setWidth(0);
                }
            }
            nodeItem.setSrc(item.optString(OooOOoo.OooOOoo(new byte[]{}, 35)));
            String type = item.optString(Oooo.OooOOoo(new byte[]{}, 207));
            nodeItem.setType(type);
            if (TextUtils.equals(nodeItem.getType(), OooOOoo.OooOOoo(new byte[]{}, 63))) {
                nodeItem.setText(item.optString(Oooo.OooOOoo(new byte[]{}, 98)));
            }
            View target = dataModel.getView();
            // Context stays null when the view is absent, and that disables every dp-to-pixel
            // conversion below.
            Context context = null;
            if (target != null) {
                context = target.getContext();
            }


            // For this type, two color strings are parsed (one of them after template resolution),
            // and the resulting color ints are stored as floats in padding and height.
            if (TextUtils.equals(nodeItem.getType(), Oooo.OooOOoo(new byte[]{}, 178))) {
                String maskHex = item.optString(OooOOoo.OooOOoo(new byte[]{}, 232));
                maskHex = TemplateResolver.resolve(maskHex, dataModel.getData());
                String defaultHex = item.optString(OooOOoo.OooOOoo(new byte[]{}, 175));
                int defaultColor = StyleParser.parseColor(defaultHex);
                int maskColor = StyleParser.parseColor(maskHex);
                nodeItem.setPadding(defaultColor);
                nodeItem.setHeight(maskColor);

            } else if ((TextUtils.equals(nodeItem.getType(), Oooo.OooOOoo(new byte[]{}, 66)) ||
                    TextUtils.equals(nodeItem.getType(), Oooo.OooOOoo(new byte[]{}, 70))) && context != null) {
                try {
                    float scaleX = DensityUtil.dpToPx(context,
                            (float) item.optDouble(OooOOoo.OooOOoo(new byte[]{}, 156)));
                    float scaleY = DensityUtil.dpToPx(context,
                            (float) item.optDouble(Oooo.OooOOoo(new byte[]{}, 96)));
                    nodeItem.setPadding(scaleX);
                    nodeItem.setHeight(scaleY);
                } catch (Exception e) {
                    // On failure a fixed message is logged, and padding and height keep their
                    // default of 0.
                    Logger2.log(OooOOoo.OooOOoo(new byte[]{}, 50), Oooo.OooOOoo(new byte[]{}, 226));
                }
            } else {
                // optDouble returns NaN for a missing key, so these fields become NaN rather than
                // 0 when the keys are absent.
                nodeItem.setPadding((float) item.optDouble(Oooo.OooOOoo(new byte[]{}, 161)));
                nodeItem.setHeight((float) item.optDouble(OooOOoo.OooOOoo(new byte[]{}, 34)));
            }
            nodeItem.setHint(item.optString(OooOOoo.OooOOoo(new byte[]{}, 128)));
            String offset = item.optString(Oooo.OooOOoo(new byte[]{}, 170));
            // The offset can be a template; an unresolvable or non-numeric result falls back to 0.
            long longOffset = ParseUtil.parseLong(TemplateResolver.resolve(offset,
                    dataModel.getData()), 0);
            nodeItem.setOffset(longOffset);
            JSONArray vs = item.optJSONArray(Oooo.OooOOoo(new byte[]{}, 230));
            // values stays null when the array is missing or empty.
            if (vs != null && vs.length() > 0) {
                float[] values = new float[vs.length()];
                if ((TextUtils.equals(nodeItem.getType(), OooOOoo.OooOOoo(new byte[]{}, 139)) ||
                        TextUtils.equals(nodeItem.getType(), Oooo.OooOOoo(new byte[]{}, 53))) && context != null) {
                    for (int i = 0; i < vs.length(); i++) {
                        values[i] = DensityUtil.dpToPx(context, (float) toDouble(vs.optString(i),
                                dataModel.getData()));
                    }
                } else {
                    for (int i = 0; i < vs.length(); i++) {
                        values[i] = (float) toDouble(vs.optString(i), dataModel.getData());
                    }
                }
                nodeItem.setValues(values);
            }

            return nodeItem;
        }


    }


}
