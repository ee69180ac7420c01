/*
 * Turns a JSON description of a layout tree into a tree of ParsedNode objects. The constructor
 * picks the node body, an optional map of named child definitions and a metadata object from the
 * input. From the metadata it sets the label, the node id and whether the tree is dynamic. build
 * either parses the body directly or, when dynamic, wraps it under a built root whose data holds
 * fixed attributes plus any size from setSize and values from the data JSON. parseNode recurses
 * through each children array, copies the node's keys into its data, resolves children that refer
 * to the child map through TemplateResolver, and marks each child with isVisible, isFixed and
 * isRepeat.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.JsonUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared by every parseNode call: the dynamic flag, label and node id set in the
 * constructor are stamped onto each node produced.
 */
public class LayoutNodeParser {
    /**
     * Body of the tree to parse, picked in the constructor from one of two keys; null if the input
     * was null or the chosen key held no object.
     */
    private JSONObject nodeJson;
    /**
     * Named child definitions: parseNode looks a child up here by its resolved id when the
     * parent's list key matches a decoded marker, and parseChildren parses every entry.
     */
    private JSONObject childrenJson;
    private JSONObject dataJson;
    /**
     * Map from a key to a JSON template string, read by mergeTemplate; stays null with the
     * two-argument constructor.
     */
    private JSONObject templateCache;
    private boolean dynamic;
    private String name;
    private String type;
    /**
     * Root size from setSize; only values above zero are written into the built root's data.
     */
    private float width;
    private float height;

    public LayoutNodeParser(JSONObject nodeJson, JSONObject dataJson) {
        this(nodeJson, dataJson, null);
    }

    /**
     * With a null nodeJson every field keeps its default, so build then parses a null body and
     * returns null.
     */
    public LayoutNodeParser(JSONObject nodeJson, JSONObject dataJson, JSONObject templateCache) {
        if (nodeJson == null) return;
        // The body comes from one of two alternative keys, depending on which is present.
        if (nodeJson.has(StringDecoder.decode(new byte[0], 97))) {
            this.nodeJson = nodeJson.optJSONObject(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 80));
        } else {
            this.nodeJson = nodeJson.optJSONObject(StringDecoder.decode(new byte[0], 110));
        }
        this.childrenJson = nodeJson.optJSONObject(StringDecoder.decode(new byte[0], 97));
        JSONObject metaInfo;
        if (nodeJson.has(StringDecoder.decode(new byte[0], 1))) {
            metaInfo = nodeJson.optJSONObject(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 209));
        } else {
            metaInfo = nodeJson.optJSONObject(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 153));
        }
        // Without metadata the tree is dynamic only when a separate marker key is present; the
        // label then gets a decoded default and type stays null.
        if (metaInfo != null) {
            // A marker key in the input turns dynamic mode on, and an empty label then falls back
            // to a decoded default.
            if (nodeJson.has(StringDecoder.decode(new byte[0], 100))) {
                dynamic = true;
                name = metaInfo.optString(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 75));
                if (TextUtils.isEmpty(name)) {
                    name = StringDecoder.decode(new byte[0], 249);
                }
            } else {
                name = metaInfo.optString(StringDecoder.decode(new byte[0], 34));
            }
            // type stays null unless the metadata carries its key; it becomes the nodeId of every
            // parsed node.
            if (metaInfo.has(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 128))) {
                type = metaInfo.optString(StringDecoder.decode(new byte[0], 204));
            }
        } else if (nodeJson.has(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 214))) {
            this.name = StringDecoder.decode(new byte[0], 209);
            this.dynamic = true;
        }
        // dataJson is read by buildRoot and by TemplateResolver when child ids are resolved.
        this.dataJson = dataJson;
        this.templateCache = templateCache;
    }

    /**
     * Non-dynamic trees return the parsed body itself, with a null parent; dynamic ones get an
     * extra root level above it.
     */
    public ParsedNode build() {
        return isDynamic() ? buildRoot() : parseNode(nodeJson, null);
    }

    /**
     * Builds a wrapper node whose data holds a fixed set of decoded attributes; the parsed body
     * becomes its only child.
     */
    private ParsedNode buildRoot() {
        JSONObject root = new JSONObject();
        try {
            root.put(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 74), StringDecoder.decode(new byte[0], 216));
            root.put(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 67), StringDecoder.decode(new byte[0], 65));
            root.put(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 19), obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 211));
            root.put(StringDecoder.decode(new byte[0], 54), false);
            root.put(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 166), StringDecoder.decode(new byte[0], 224));
            root.put(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 211), StringDecoder.decode(new byte[0], 25));

            // Sizes stay out of the data unless setSize gave a positive value; for example,
            // setSize(320, 0) writes only the width.
            if (width > 0) {
                root.put(StringDecoder.decode(new byte[0], 158), width);
            }
            if (height > 0) {
                root.put(StringDecoder.decode(new byte[0], 167), height);
            }
            // The extra value is a JSON string parsed here; a malformed string throws
            // JSONException, which is swallowed, leaving only the attributes put so far.
            String extra = dataJson.optString(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 128));
            if (!TextUtils.isEmpty(extra)) {
                JSONObject extraJson = new JSONObject(extra);
                // Each integer is copied only when above zero, since optInt returns 0 for a
                // missing key.
                if (extraJson.optInt(StringDecoder.decode(new byte[0], 250)) > 0) {
                    root.put(StringDecoder.decode(new byte[0], 147), extraJson.optInt(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 75)));
                }
                if (extraJson.optInt(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 155)) > 0) {
                    root.put(StringDecoder.decode(new byte[0], 81), extraJson.optInt(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 37)));
                }
            }
        } catch (JSONException ignored) {
        }
        // The root takes the parser's label and node id like every other node; its body child is
        // null when nodeJson is null.
        ParsedNode node = new ParsedNode();
        node.setName(StringDecoder.decode(new byte[0], 161));
        node.setTitle(StringDecoder.decode(new byte[0], 221)).setData(root).setParent(null);
        node.setLabel(name).setNodeId(type);
        node.appendChild(parseNode(nodeJson, node));
        return node;
    }

    /**
     * Converts one JSON object into a node under parent, recursing into its children, and returns
     * null for a null object so the caller can skip it.
     */
    private ParsedNode parseNode(JSONObject object, ParsedNode parent) {
        if (object == null) return null;
        final String name;
        final String title;
        final JSONObject data = new JSONObject();
        // The node name comes from one of two keys, depending on which is present.
        if (object.has(StringDecoder.decode(new byte[0], 151))) {
            name = object.optString(StringDecoder.decode(new byte[0], 236));
        } else {
            name = object.optString(StringDecoder.decode(new byte[0], 15));
        }
        title = object.optString(StringDecoder.decode(new byte[0], 154));
        // Every top-level key but one is copied into a fresh data object; nested objects and
        // arrays are the same instances as in the input.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!TextUtils.equals(key, obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 84))) {
                try {
                    data.put(key, object.opt(key));
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
        }
        ParsedNode node = new ParsedNode();
        node.setTitle(title);
        // In dynamic mode a node with one specific decoded name gets a decoded suffix added to its
        // name.
        if (dynamic && TextUtils.equals(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 52), name)) {
            node.setName(name + obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 95));
        } else {
            node.setName(name);
        }
        node.setData(data).setParent(parent);
        // Label and node id come from the parser, not from the object, so every node in one tree
        // shares them.
        node.setLabel(this.name);
        node.setNodeId(type);
        if (data.has(StringDecoder.decode(new byte[0], 158))) {
            node.setAttrs(data.optJSONObject(StringDecoder.decode(new byte[0], 95)));
        }
        // Nodes whose name matches a decoded value pull in a cached template, which may add an
        // array to the input object before its children are read below.
        if (TextUtils.equals(name, StringDecoder.decode(new byte[0], 214))) {
            mergeTemplate(object, node.data);
        }
        // children matched by isRepeat are appended; the others are inserted at their index among the rest; null ones are skipped
        int offset = 0;
        // offset counts children that took no index slot. Example: for children [A, R, B] where R
        // is a repeat, A is inserted at 0, R is appended and offset becomes 1, then B is inserted
        // at 2-1=1, giving A, B, R.
        JSONArray children = object.optJSONArray(StringDecoder.decode(new byte[0], 30));
        if (children != null && children.length() > 0) {
            for (int i = 0; i < children.length(); i++) {
                JSONObject childObject = children.optJSONObject(i);
                final String listFor;
                // The list key is read from the parent object, so every child in this loop gets
                // the same listFor value.
                if (object.has(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 237))) {
                    listFor = object.optString(StringDecoder.decode(new byte[0], 30));
                } else {
                    listFor = object.optString(StringDecoder.decode(new byte[0], 22));
                }
                // The child's id may hold template references that TemplateResolver fills in from
                // dataJson.
                final String forId = TemplateResolver.resolve(childObject.optString(StringDecoder.decode(new byte[0], 119)), dataJson);
                ParsedNode child;
                // When the parent's list key matches a decoded marker, the entry under forId in
                // childrenJson is parsed instead of the inline object; a missing entry yields null
                // and that child is skipped.
                if (TextUtils.equals(listFor, obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 153))) {
                    child = childrenJson == null ? null : parseNode(childrenJson.optJSONObject(forId), node);
                } else {
                    child = parseNode(childObject, node);
                }
                // The visibility and fixed flags are computed from the child's copied data after
                // it is parsed.
                if (child != null) {
                    child.setEnabled(isVisible(child));
                    child.setFlagged(isFixed(child));
                }
                if (isRepeat(child)) {
                    offset++;
                    node.addChild(child);
                } else if (child != null) {
                    node.insertChild(i - offset, child);
                } else {
                    offset++;
                }
            }
        }
        return node;
    }

    /**
     * Parses the template string stored in templateCache under a key from the node data, overlays
     * a nested object of the node data onto it, and appends the result to an array on the input
     * object. If any of these pieces is missing, it returns without changes.
     */
    private void mergeTemplate(JSONObject nodeObject, JSONObject nodeData) {
        if (templateCache == null || nodeData == null) return;
        String key = nodeData.optString(StringDecoder.decode(new byte[0], 180));
        try {
            String template = templateCache.optString(key);
            if (TextUtils.isEmpty(template)) return;

            JSONObject templateJson = new JSONObject(template);
            JSONObject dataJson = nodeData.optJSONObject(StringDecoder.decode(new byte[0], 249));
            if (dataJson == null) return;

            Iterator<String> keys = dataJson.keys();
            while (keys.hasNext()) {
                String nextKey = keys.next();
                Object value = dataJson.opt(nextKey);
                // One key is merged via JsonUtils.mergeArrays into the template's own array when
                // the template has that array and the value is an array; a non-array value for
                // that key is dropped. Every other key overwrites the template's value.
                if (TextUtils.equals(nextKey, StringDecoder.decode(new byte[0], 235))
                        && templateJson.has(StringDecoder.decode(new byte[0], 225))) {
                    if (value instanceof JSONArray) {
                        JsonUtils.mergeArrays(templateJson.optJSONArray(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 192)), (JSONArray) value);
                    }
                } else {
                    templateJson.put(nextKey, value);
                }
            }
            JSONArray templates = nodeObject.optJSONArray(StringDecoder.decode(new byte[0], 220));
            // A new array is created when none exists; it reaches the input object only through
            // the put below.
            if (templates == null) {
                templates = new JSONArray();
            }
            templates.put(templateJson);
            if (!nodeObject.has(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 215))) {
                nodeObject.put(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 237), templates);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Parses each entry of childrenJson as a separate root with no parent, in the object's key
     * order. Returns null rather than an empty list when there are no child definitions.
     */
    public List<ParsedNode> parseChildren() {
        if (childrenJson == null) {
            return null;
        }
        List<ParsedNode> list = new ArrayList<>();
        Iterator<String> keys = childrenJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            ParsedNode node = parseNode(childrenJson.optJSONObject(key), null);
            if (node != null) {
                list.add(node);
            }
        }
        return list;
    }

    /**
     * Every node built by parseNode or buildRoot has non-null data, so this is false only for
     * null.
     */
    public static boolean hasData(ParsedNode node) {
        return node != null && node.data != null;
    }

    /**
     * A tree node whose children list is created on first add, so getChildren returns null for a
     * leaf.
     */
    public static class ParsedNode {
        private String name;
        private String label;
        private String nodeId;
        private String title;
        private JSONObject data;
        private LinkedList<ParsedNode> children;
        private JSONObject attrs;
        private ParsedNode parent;
        private boolean enabled;
        private boolean flagged;

        public List<ParsedNode> getChildren() {
            return children;
        }

        @Override
        public String toString() {
            // Only title and name appear in the text.
            return new StringBuilder(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 195))
                    .append(title).append('\'')
                    .append(StringDecoder.decode(new byte[0], 56)).append(name).append('\'')
                    .append('}')
                    .toString();
        }

        public String getName() {
            return name;
        }

        public JSONObject getData() {
            return data;
        }

        public JSONObject getAttrs() {
            return attrs;
        }

        public String getLabel() {
            return label;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTitle() {
            return title;
        }

        private ParsedNode setData(JSONObject data) {
            this.data = data;
            return this;
        }

        public void setName(String name) {
            this.name = name;
        }

        private void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        private ParsedNode setTitle(String title) {
            this.title = title;
            return this;
        }

        private ParsedNode setLabel(String label) {
            this.label = label;
            return this;
        }

        private ParsedNode setParent(ParsedNode parent) {
            this.parent = parent;
            return this;
        }

        private ParsedNode setAttrs(JSONObject attributes) {
            this.attrs = attributes;
            return this;
        }

        public void addChild(ParsedNode node) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.addLast(node);
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        /**
         * Same effect as addChild, since LinkedList.add appends at the end.
         */
        public void appendChild(ParsedNode node) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(node);
        }

        /**
         * index must be between 0 and the current size, or LinkedList throws
         * IndexOutOfBoundsException.
         */
        public void insertChild(int index, ParsedNode node) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(index, node);
        }
    }

    /**
     * isFixed, isVisible and isRepeat each compare one decoded key of the node's data with a
     * decoded value; a null node or null data gives false.
     */
    public boolean isFixed(ParsedNode node) {
        if (node == null) {
            return false;
        }
        JSONObject data = node.getData();
        if (data == null) {
            return false;
        }
        return TextUtils.equals(data.optString(StringDecoder.decode(new byte[0], 170)), obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 87));
    }

    public boolean isVisible(ParsedNode node) {
        if (node == null) {
            return false;
        }
        JSONObject data = node.getData();
        if (data == null) {
            return false;
        }
        return TextUtils.equals(data.optString(StringDecoder.decode(new byte[0], 46)), StringDecoder.decode(new byte[0], 126));
    }

    public boolean isRepeat(ParsedNode node) {
        if (node == null) {
            return false;
        }
        JSONObject data = node.getData();
        if (data == null) {
            return false;
        }
        return TextUtils.equals(data.optString(obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 210)), obfuscation.strings.cipher.decode.runtime.StringDecoder.decode(new byte[0], 20));
    }

    public JSONObject getTemplateData() {
        return templateCache;
    }

    /**
     * Set only in the constructor; decides whether build adds the root wrapper.
     */
    public boolean isDynamic() {
        return dynamic;
    }

    public String getName() {
        return name;
    }

    /**
     * Must be called before build to affect the root; parseNode ignores these values.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
