/*
 * Builds a tree of DynamicNode objects from a JSON template and a data object, lays the tree out
 * and returns the measured root. measure flattens the data wrapper, merges the template with the
 * extra config's source JSON, and parses it recursively through parseTree and parseNode. It then
 * applies the size spec to the root and runs DynamicLayoutEngine over the tree. While nodes are
 * parsed, their names, labels and texts are filled from the flattened data through pickFirstValue,
 * and resolveText substitutes a delimited key inside style text. The static typeReplacements map
 * supplies default data for some element types.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.ElementType2;
import com.bytedance.sdk.component.adexpress.dynamic.model.JsonFlattener;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutBox;
import com.bytedance.sdk.component.adexpress.dynamic.model.NodeStyle;
import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.timer.AssetParser;
import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.text.crypto.strings.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTreeBuilder {
    /**
     * Maps an element type to default data; filled once in the static block and consulted in
     * parseNode only when the layout style carries no data of its own.
     */
    private static HashMap<String, String> typeReplacements;
    /**
     * Every data lookup in this class goes through this wrapper; measure flattens it before any
     * parsing starts.
     */
    private JsonFlattener dataWrapper;
    /**
     * Raw data, read directly only for the integer flag that parseNode hands to applyTypeFlags.
     */
    private JSONObject dataJson;
    private JSONObject rootJson;
    private SizeSpec sizeSpec;
    /**
     * Parsed from the templateInfo argument; its source is merged into the template in measure and
     * its parts feed parseTree's template merge.
     */
    private TemplateInfo extraConfig;
    /**
     * Replaced with a new instance each time parseTree meets the merge tag, so only the most
     * recent merger is kept.
     */
    private TemplateMerger templateMerger;

    /**
     * Size settings read from the size JSON; applySizes uses the width and margin and lets
     * clickable bypass the screen-size caps.
     */
    public static class SizeSpec {
        public float width;
        public float margin;
        public boolean clickable;

        /**
         * A null json yields zeros and false; for a present object with a missing key, optDouble
         * gives NaN and optBoolean gives false.
         */
        public static SizeSpec fromJson(JSONObject json) {
            SizeSpec spec = new SizeSpec();

            if (json != null) {
                spec.width = (float) json.optDouble(StringDecoder.decode(new byte[]{}, 3));
                spec.margin = (float) json.optDouble(TextDecoder.decode(new byte[]{}, 122));
                spec.clickable = json.optBoolean(StringDecoder.decode(new byte[]{}, 179));
            }

            return spec;
        }
    }

    /**
     * Only stores and wraps the inputs; the template itself is not parsed until measure runs.
     */
    public DynamicTreeBuilder(JSONObject template, JSONObject data,
                              JSONObject sizeJson, JSONObject templateInfo) {
        rootJson = template;
        dataJson = data;
        dataWrapper = new JsonFlattener(data);
        sizeSpec = SizeSpec.fromJson(sizeJson);
        extraConfig = TemplateInfo.parse(templateInfo);
    }

    /**
     * Reads four required data values plus one value that has a fallback; any null or empty result
     * returns early, so attributes are written and the node made visible only when every check
     * passes.
     */
    private void fillNodeInfo(DynamicNode node) {
        if (node == null) {
            return;
        }

        JsonFlattener wrapper = dataWrapper;

        if (wrapper == null) {
            return;
        }

        Object idObj = wrapper.getValue(TextDecoder.decode(new byte[]{}, 161));

        if (idObj == null) {
            return;
        }

        String id = String.valueOf(idObj);

        if (TextUtils.isEmpty(id)) {
            return;
        }

        idObj = wrapper.getValue(StringDecoder.decode(new byte[]{}, 245));

        if (idObj == null) {
            return;
        }

        String version = String.valueOf(idObj);

        if (TextUtils.isEmpty(version)) {
            return;
        }

        idObj = wrapper.getValue(TextDecoder.decode(new byte[]{}, 154));

        if (idObj == null) {
            return;
        }

        String name = String.valueOf(idObj);

        if (TextUtils.isEmpty(name)) {
            return;
        }

        idObj = wrapper.getValue(StringDecoder.decode(new byte[]{}, 119));

        if (idObj == null) {
            return;
        }

        String title = String.valueOf(idObj);

        if (TextUtils.isEmpty(title)) {
            return;
        }

        Object value = wrapper.getValue(StringDecoder.decode(new byte[]{}, 18));

        Object defaultValue = wrapper.getValue(TextDecoder.decode(new byte[]{}, 116));

        if (value == null && defaultValue == null) {
            return;
        }

        // The primary value wins and the fallback is used only when the primary is null; for
        // example, primary null and fallback 3 gives the text "3".
        value = value == null ? defaultValue : value;
        String valueText = String.valueOf(value);

        if (TextUtils.isEmpty(valueText)) {
            return;
        }

        // Writing happens only after all lookups succeed, so a node never receives part of this
        // attribute set.
        node.putAttribute(TextDecoder.decode(new byte[]{}, 92), id);
        node.putAttribute(StringDecoder.decode(new byte[]{}, 36), version);
        node.putAttribute(TextDecoder.decode(new byte[]{}, 204), name);
        node.putAttribute(StringDecoder.decode(new byte[]{}, 210), title);
        node.putAttribute(StringDecoder.decode(new byte[]{}, 210), valueText);
        node.setVisible(true);
    }

    /**
     * Returns the laid-out root node, or null when the root box reports the measured size checked
     * below, so callers must handle null.
     */
    public DynamicNode measure(double density, int screenWidth, double fontScale,
                               String sourceID, AssetParser assetParser) {
        // Flattening happens first so that the lookups done during parsing see the flattened data.
        dataWrapper.flatten();
        JSONObject extra = null;

        // If the source is not valid JSON the exception is only logged and extra stays null for
        // the merge below.
        try {
            extra = new JSONObject(extraConfig.source);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        JSONObject merged = JsonMerger.mergeJson(rootJson, extra);
        // The root is parsed with no parent; children get their parent from the recursion.
        DynamicNode root = parseTree(merged, null);
        // Root sizing must come after parsing and before layout, because it overrides the root's
        // margin, padding and height mode.
        applySizes(root);

        DynamicLayoutEngine engine = new DynamicLayoutEngine(density,
                screenWidth, fontScale, sourceID, assetParser);

        // The layout bounds use the size spec's width and margin with a zero offset.
        DynamicLayoutEngine.Extent extent = new DynamicLayoutEngine.Extent();
        extent.width = sizeSpec.width;
        extent.margin = sizeSpec.margin;
        extent.offset = 0.0f;

        engine.setBounds(extent);
        engine.layout(root, 0.0f, 0.0f);
        // The result is read from rootBox after reset, so reset must not clear it before it is
        // read.
        engine.reset();

        LayoutBox box = engine.rootBox;

        if (box.measuredSize == 65536.0f) {
            return null;
        }

        return box.node;
    }

    /**
     * The width is capped to the screen width in dp unless clickable is set; for example, width
     * 400 on a 360 dp screen gives 360, or 400 when clickable. The screen width comes from the
     * holder's config when one exists, otherwise from the display.
     */
    private void applySizes(DynamicNode node) {
        if (node == null) {
            return;
        }

        int widthByPx = AdManagerHolder.getInstance().getConfig() != null
                ? AdManagerHolder.getInstance().getConfig().getScreenWidth() :
                DisplayUtils.getDisplayWidth(AdExpressContext.getContext());
        int widthByDp = DisplayUtils.pxToDp(AdExpressContext.getContext(),
                widthByPx);
        float width = sizeSpec.clickable
                ? sizeSpec.width : Math.min(sizeSpec.width, widthByDp);

        // A zero margin selects one height mode and zero right padding; any other margin is capped
        // to the screen height in dp unless clickable, e.g. margin 800 on a 640 dp screen gives
        // 640.
        if (sizeSpec.margin == 0.0f) {
            node.setMarginLeft(width);
            node.getTemplate().getLayout()
                    .setHeightMode(TextDecoder.decode(new byte[]{}, 16));
            node.setPaddingRight(0.0f);
        } else {
            node.setMarginLeft(width);
            int screenHeightPx = DisplayUtils.getScreenHeight(AdExpressContext.getContext());
            int screenHeightDp = DisplayUtils.pxToDp(AdExpressContext.getContext(),
                    screenHeightPx);
            node.setPaddingRight(sizeSpec.clickable
                    ? sizeSpec.margin : Math.min(sizeSpec.margin, screenHeightDp));
            node.getTemplate().getLayout()
                    .setHeightMode(TextDecoder.decode(new byte[]{}, 33));
        }
    }

    /**
     * Recursively turns a JSON node and its nested child rows into DynamicNode objects; a null
     * json returns null.
     */
    public DynamicNode parseTree(JSONObject json, DynamicNode parent) {
        if (json == null) {
            return null;
        }

        String tag = json.optString(StringDecoder.decode(new byte[]{}, 140));

        // For one tag, the node JSON is replaced by the merger's result for its index within the
        // extra config's parts; a null merge result keeps the original JSON.
        if (TextUtils.equals(tag, StringDecoder.decode(new byte[]{}, 237))) {
            int index = json.optInt(StringDecoder.decode(new byte[]{}, 25));

            if (extraConfig != null) {
                templateMerger = new TemplateMerger();
                JSONObject merged = templateMerger.mergeTemplate(extraConfig.parts,
                        index, json);

                if (merged != null) {
                    json = merged;
                }
            }
        }

        DynamicNode node = parseNode(json);
        node.setParent(parent);
        JSONArray children = json.optJSONArray(StringDecoder.decode(new byte[]{}, 113));

        // With no children array the children are set explicitly to null and no rows are created.
        if (children == null) {
            node.setChildren((List<DynamicNode>) null);
            return node;
        }

        // Children are kept twice, as one flat list and as rows that preserve the nested array
        // grouping.
        List<DynamicNode> list = new ArrayList<>();
        List<List<DynamicNode>> rows = new ArrayList<>();

        for (int i = 0; i < children.length(); i++) {
            // Each entry of the children array must itself be an array (a row); entries that are
            // not arrays are skipped.
            JSONArray array = children.optJSONArray(i);

            if (array == null) {
                continue;
            }

            List<DynamicNode> cells = new ArrayList<>();
            // For one tag the number of cells comes from the layout's repeat count instead of the
            // row length, and optJSONObject returns null for indexes past the end of the row.
            int count = TextUtils.equals(tag,
                    TextDecoder.decode(new byte[]{}, 105)) ?
                    node.getTemplate().getLayout().getRepeatCount() : array.length();

            for (int j = 0; j < count; j++) {
                JSONObject object = array.optJSONObject(j);
                DynamicNode child = parseTree(object, node);

                // In multi-language mode, children of one parent type take the parent's text value
                // unless that text is empty or equals a specific decoded string.
                if (AdExpressContext.isMultiLanguage()
                        && StringDecoder.decode(new byte[]{}, 163).equals(node.getTemplate().getType())) {
                    if (!StringDecoder.decode(new byte[]{}, 3).equals(node.getTextValue())
                            && !TextUtils.isEmpty(node.getTextValue())) {
                        child.setText(node.getTextValue());
                    }
                }

                list.add(child);
                cells.add(child);
            }

            rows.add(cells);
        }

        // Empty results leave the children and rows unset instead of setting empty lists.
        if (list.size() > 0) {
            node.setChildren(list);
        }

        if (rows.size() > 0) {
            node.setChildRows(rows);
        }

        return node;
    }

    /**
     * Without a layout object the node gets only its tag and no template; the config is built from
     * the first entry of an array merged with the layout.
     */
    public DynamicNode parseNode(JSONObject json) {
        String type = json.optString(TextDecoder.decode(new byte[]{}, 31));
        String name = json.optString(TextDecoder.decode(new byte[]{}, 41));
        JSONObject layout = json.optJSONObject(TextDecoder.decode(new byte[]{}, 40));
        JsonConfigUtils.mergeConfig(type, layout);
        JSONObject config = JsonConfigUtils.getMergedConfig(type,
                JsonConfigUtils.getFirstConfig(
                        json.optJSONArray(StringDecoder.decode(new byte[]{}, 180))
                ), layout);

        DynamicNode node = new DynamicNode();

        // An unnamed node still gets a non-empty tag, taken from its hash code.
        if (TextUtils.isEmpty(name)) {
            node.setTag(String.valueOf(node.hashCode()));
        } else {
            node.setTag(name);
        }

        if (layout != null) {
            fillNodeInfo(node);
            node.setPaddingLeft((float) layout
                    .optDouble(StringDecoder.decode(new byte[]{}, 182)));
            node.setPaddingTop((float) layout.optDouble(TextDecoder.decode(new byte[]{}, 96)));
            node.setMarginLeft((float) layout.optDouble(TextDecoder.decode(new byte[]{}, 167)));
            node.setPaddingRight((float) layout.optDouble(TextDecoder.decode(new byte[]{}, 124)));
            node.setLevel(layout.optInt(StringDecoder.decode(new byte[]{}, 105)));

            ElementType2 elementType2 = new ElementType2();
            elementType2.setType(type);
            elementType2.setName(layout.optString(TextDecoder.decode(new byte[]{}, 138)));
            elementType2.setLabel(layout.optString(TextDecoder.decode(new byte[]{}, 62)));
            elementType2.setDescription(layout.optString(StringDecoder.decode(new byte[]{}, 133)));

            NodeStyle detail2 = NodeStyle.fromJson(layout);
            elementType2.setLayout(detail2);
            // The config style replaces the layout style as details when present; otherwise the
            // layout style is used for both.
            NodeStyle details = NodeStyle.fromJson(config);

            if (details == null) {
                elementType2.setDetails(detail2);
            } else {
                elementType2.setDetails(details);
            }

            // Both styles resolve their text before the type-specific changes below modify them.
            resolveText(detail2);
            resolveText(details);

            // For one type, and only when data is present, an integer read from the data selects
            // the branch in applyTypeFlags.
            if (TextUtils.equals(type,
                    StringDecoder.decode(new byte[]{}, 108)) && dataJson != null) {
                applyTypeFlags(elementType2, dataJson.optInt(TextDecoder.decode(new byte[]{}, 229)));
            }

            String key = elementType2.getType();
            NodeStyle detail = elementType2.getLayout();

            // The default from typeReplacements applies only when the layout style has no data, so
            // explicit data is never overwritten.
            if (typeReplacements.containsKey(key) && !detail.hasData()) {
                detail.setData(typeReplacements.get(key));
            }

            String propName;
            // With style data the name is kept literally; otherwise it is treated as a key
            // expression and resolved against the data, giving "" when no key matches.
            if (detail.hasData()) {
                propName = elementType2.getName();
            } else {
                propName = pickFirstValue(elementType2.getName());
            }

            // In multi-language mode, some element types replace the name with a value looked up
            // from fixed keys, and one type does so only when its layout style is alternate.
            if (AdExpressContext.isMultiLanguage()) {
                if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 183)) ||
                        TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 217))) {
                    propName = pickFirstValue(StringDecoder.decode(new byte[]{}, 71));
                }

                if (TextUtils.equals(key, TextDecoder.decode(new byte[]{}, 87)) ||
                        TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 9)) ||
                        TextUtils.equals(key, TextDecoder.decode(new byte[]{}, 78))) {
                    propName = pickFirstValue(TextDecoder.decode(new byte[]{}, 34));
                }

                if (StringDecoder.decode(new byte[]{}, 101).equals(key) && detail2.isAlternate()) {
                    propName = pickFirstValue(StringDecoder.decode(new byte[]{}, 71));
                }
            }

            // For two types a non-empty source id is appended after a separator; getSourceId
            // returns the text "null" for a missing value, which counts as non-empty here.
            if (!TextUtils.isEmpty(getSourceId()) &&
                    (TextUtils.equals(TextDecoder.decode(new byte[]{}, 52), type)
                            ||
                            TextUtils.equals(StringDecoder.decode(new byte[]{}, 21),
                                    type))) {
                elementType2.setName(propName + TextDecoder.decode(new byte[]{}, 129) +
                        getSourceId());
            } else {
                elementType2.setName(propName);
            }

            // The label is always resolved as a key expression, unlike the name.
            String label = pickFirstValue(elementType2.getLabel());
            elementType2.setLabel(label);
            node.setTemplate(elementType2);
        }

        return node;
    }

    /**
     * Flag values 5, 15, 50 and 154 select the second branch; every other value, including 0 for a
     * missing key, selects the first. For example, 15 sets the second type and the compact style.
     */
    private void applyTypeFlags(ElementType2 elementType2, int flags) {
        if (flags != 5 && flags != 15 && flags != 50 && flags != 154) {
            elementType2.setType(StringDecoder.decode(new byte[]{}, 26));
            String type = JsonConfigUtils.getTemplateName(TextDecoder.decode(new byte[]{}, 80));
            NodeStyle detail = elementType2.getLayout();
            detail.setData(type);
            NodeStyle dt = elementType2.getDetails();
            dt.setData(type);
            // The configured display text overrides both styles only when it is non-empty.
            String txt = JsonConfigUtils.getConfigValue(StringDecoder.decode(new byte[]{}, 137),
                    TextDecoder.decode(new byte[]{}, 169));

            if (!TextUtils.isEmpty(txt)) {
                detail.setDisplayText(txt);
                dt.setDisplayText(txt);
            }

            // Option fields are copied from the layout's options object only when it exists.
            JSONObject pk = detail.getOptions();

            if (pk != null) {
                detail.setOptionName(pk.optString(StringDecoder.decode(new byte[]{}, 169)));
                detail.setOptionEnabled(pk.optBoolean(StringDecoder.decode(new byte[]{}, 218)));
                detail.setOptionWidth(pk.optInt(TextDecoder.decode(new byte[]{}, 128)));
                detail.setOptionHeight(pk.optInt(StringDecoder.decode(new byte[]{}, 179)));
                detail.setOptionDuration(pk.optInt(StringDecoder.decode(new byte[]{}, 40)));
            }

            elementType2.setName(type);

            // The description needs the text before the last separator, and pos greater than 0
            // also skips a separator at index 0; the two values are looked up from that prefix
            // with two suffixes and stored as a JSON string.
            if (type != null) {
                int pos = type.lastIndexOf(TextDecoder.decode(new byte[]{}, 121));

                if (pos > 0) {
                    String prefix = type.substring(0, pos);
                    JSONObject desc = new JSONObject();

                    try {
                        desc.put(StringDecoder.decode(new byte[]{}, 248),
                                pickFirstValue(prefix + StringDecoder.decode(new byte[]{}, 131)));
                        desc.put(TextDecoder.decode(new byte[]{}, 220),
                                pickFirstValue(prefix + StringDecoder.decode(new byte[]{}, 72)));
                    } catch (JSONException e) {
                        Logger2.logException(e);
                    }

                    elementType2.setDescription(desc.toString());
                }
            }

            detail.applyStandardStyle();
        } else {
            elementType2.setType(TextDecoder.decode(new byte[]{}, 198));
            String type = JsonConfigUtils.getTemplateName(StringDecoder.decode(new byte[]{}, 40));
            NodeStyle detail = elementType2.getLayout();
            detail.setData(type);
            String txt = JsonConfigUtils.getConfigValue(StringDecoder.decode(new byte[]{}, 42),
                    TextDecoder.decode(new byte[]{}, 249));

            if (!TextUtils.isEmpty(txt)) {
                elementType2.getLayout().setDisplayText(txt);
                elementType2.getDetails().setDisplayText(txt);
            }

            elementType2.getDetails().setData(type);
            elementType2.setName(type);
            elementType2.getLayout().applyCompactStyle();
        }
    }

    // Returns the first non-empty data value among the separated keys.
    private String pickFirstValue(String expr) {
        // A null or empty expression returns "" without touching the data.
        if (TextUtils.isEmpty(expr)) {
            return "";
        }

        String[] keys = expr.split(StringDecoder.decode(new byte[]{}, 232));

        for (String key : keys) {
            // Keys absent from the data are skipped; a present key whose value is null becomes the
            // non-empty text "null" through String.valueOf and is returned.
            if (dataWrapper.hasKey(key)) {
                Object val = dataWrapper.getValue(key);
                String value = String.valueOf(val);

                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }

        return "";
    }

    /**
     * A null wrapper gives ""; a missing value gives the text "null" through String.valueOf.
     */
    private String getSourceId() {
        JsonFlattener wrapper = dataWrapper;

        if (wrapper == null) {
            return "";
        }

        Object idObj = wrapper.getValue(StringDecoder.decode(new byte[]{}, 45));
        String id = String.valueOf(idObj);

        return id;
    }

    /**
     * In multi-language mode, text localized for the device language replaces the raw text when
     * present and non-empty, and one language code is remapped to another before the lookup.
     */
    private void resolveText(NodeStyle detail) {
        if (detail == null) {
            return;
        }

        String text = detail.getRawText();

        if (AdExpressContext.isMultiLanguage()) {
            String language = DisplayUtils.getLanguage(AdExpressContext.getContext());

            if (StringDecoder.decode(new byte[]{}, 120).equals(language)) {
                language = StringDecoder.decode(new byte[]{}, 44);
            }

            if (!TextUtils.isEmpty(language)) {
                if (detail.getLocalizedTexts() != null) {
                    String temp = detail.getLocalizedTexts().optString(language);

                    if (!TextUtils.isEmpty(temp)) {
                        text = temp;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Only the first begin marker and the first end marker are used, and each marker is
        // treated as two characters long. With begin 3 and end 10, the key is characters 5 to 9,
        // the prefix is characters 0 to 2 and the tail starts at 12.
        int begin = text.indexOf(StringDecoder.decode(new byte[]{}, 35));
        int end = text.indexOf(StringDecoder.decode(new byte[]{}, 122));

        // Replace the delimited key with its data value, keeping the surrounding text.
        if (begin >= 0 && end >= 0 && end >= begin) {
            String data = pickFirstValue(text.substring(begin + 2, end));
            StringBuilder builder = new StringBuilder(text.substring(0, begin));

            // When the key resolves to nothing, the markers and key are removed and the
            // surrounding text is kept.
            if (!TextUtils.isEmpty(data)) {
                builder.append(data);
            }

            builder.append(text.substring(end + 2));
            detail.setResolvedText(builder.toString());
        } else {
            detail.setResolvedText(text);
        }
    }

    static {
        // Three default data entries for element types, applied in parseNode only when the layout
        // style has no data.
        typeReplacements = new HashMap<>();
        typeReplacements.put(TextDecoder.decode(new byte[]{}, 34),
                TextDecoder.decode(new byte[]{}, 97));
        typeReplacements.put(TextDecoder.decode(new byte[]{}, 18),
                TextDecoder.decode(new byte[]{}, 238));
        typeReplacements.put(StringDecoder.decode(new byte[]{}, 209),
                StringDecoder.decode(new byte[]{}, 54));
    }
}
