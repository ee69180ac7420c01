/*
 * Models a template as a tree. Each node has a path, type and name, a list of resources with name,
 * url and index, an optional extra block of two strings plus key/value pairs, and string-keyed
 * child nodes. toJson and fromJson map the tree to and from nested JSON, recursing through the
 * children. A node counts as valid, and fromJson only returns it, when path, type and name are all
 * non-empty.
 */
package com.bytedance.sdk.component.adexpress.model;

import android.text.TextUtils;
import android.util.Pair;

import com.secure.strings.text.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateNode {

    private String path;
    private String type;
    private String name;
    private List<TemplateResource> resources;
    private ExtraInfo extra;
    /**
     * ConcurrentHashMap rejects null keys and values, and its iteration in toJson tolerates puts
     * made meanwhile.
     */
    private Map<String, TemplateNode> children = new ConcurrentHashMap<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lazily creates the list, so callers never get null and may add to it.
     */
    public List<TemplateResource> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    /**
     * A null argument is stored as an empty list, keeping getResources non-null.
     */
    public void setResources(List<TemplateResource> resources) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        this.resources = resources;
    }

    public Map<String, TemplateNode> getChildren() {
        return children;
    }

    public String getPath() {
        return path;
    }

    public boolean isValid() {
        // TextUtils.isEmpty is true for null or "", so each field must hold text. Example: name
        // "a", type "b", path "" gives false.
        return !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(getType())
                && !TextUtils.isEmpty(getPath());
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns null for an invalid node or when toJson failed.
     */
    public String toJsonString() {
        if (isValid()) {
            JSONObject json = toJson();
            if (json != null) {
                return json.toString();
            }
        }

        return null;
    }

    /**
     * Any exception while building makes the whole result null.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.putOpt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 228), getPath());
            json.putOpt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 251), getType());
            json.putOpt(StringDecoder.decode(new byte[]{}, 170), getName());

            JSONArray resources = new JSONArray();
            if (getResources() != null) {
                for (TemplateResource resource : getResources()) {
                    JSONObject jsonR = new JSONObject();
                    jsonR.putOpt(StringDecoder.decode(new byte[]{}, 207), resource.getName());
                    jsonR.putOpt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 254), resource.getUrl());
                    jsonR.putOpt(StringDecoder.decode(new byte[]{}, 196), resource.getIndex());
                    resources.put(jsonR);
                }
            }
            json.putOpt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 42), resources);

            // The children key is written only when at least one child is non-null, so a tree
            // without children round-trips without it.
            if (!children.isEmpty()) {
                boolean hasChildren = false;
                JSONObject childrenOfChild = new JSONObject();

                for (String key : children.keySet()) {
                    TemplateNode node = children.get(key);
                    if (node != null) {
                        // Recursive, so the nesting depth follows the tree depth.
                        childrenOfChild.put(key, node.toJson());
                        hasChildren = true;
                    }
                }

                if (hasChildren) {
                    json.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 58), childrenOfChild);
                }
            }

            ExtraInfo extra = getExtra();

            if (extra != null) {
                JSONObject jsonE = new JSONObject();
                jsonE.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 144), ExtraInfo.getSubtitle(extra));
                jsonE.put(StringDecoder.decode(new byte[]{}, 43), ExtraInfo.getTitle(extra));

                JSONObject pairsJ = new JSONObject();
                List<Pair<String, String>> resources1 = extra.getPairs();
                if (resources1 != null) {
                    // Duplicate pair keys collapse: the later pair overwrites the earlier one in
                    // the JSON object.
                    for (Pair<String, String> pair : resources1) {
                        pairsJ.put(pair.first, pair.second);
                    }
                }
                jsonE.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 26), pairsJ);

                json.putOpt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 226), jsonE);
            }

            return json;
        } catch (Throwable e) { }

        return null;
    }

    /**
     * A null or malformed string gives null instead of throwing.
     */
    public static TemplateNode fromJsonString(String str) {
        if (str == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(str);
            return fromJson(json);
        } catch (Exception e) {
        }

        return null;
    }

    public static TemplateNode fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        TemplateNode node = new TemplateNode();
        // optString yields "" for a missing key, so a missing path, type or name makes the node
        // invalid and the method return null.
        node.setPath(json.optString(StringDecoder.decode(new byte[]{}, 113)));
        node.setType(json.optString(StringDecoder.decode(new byte[]{}, 116)));
        node.setName(json.optString(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 206)));

        JSONArray resources = json.optJSONArray(StringDecoder.decode(new byte[]{}, 6));
        List<TemplateResource> resourceList = new ArrayList<>();
        if (resources != null && resources.length() > 0) {
            for (int i = 0; i < resources.length(); i++) {
                JSONObject resourceJson = resources.optJSONObject(i);
                TemplateResource resource = new TemplateResource();
                resource.setName(resourceJson.optString(StringDecoder.decode(new byte[]{}, 141)));
                resource.setUrl(resourceJson.optString(StringDecoder.decode(new byte[]{}, 44)));
                // optInt defaults to 0 when the index is absent or not numeric.
                resource.setIndex(resourceJson.optInt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 222)));
                resourceList.add(resource);
            }
        }
        node.setResources(resourceList);

        try {
            JSONObject jsonChildren = json.optJSONObject(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 28));
            if (jsonChildren != null) {
                Iterator<String> keys = jsonChildren.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject subJson = jsonChildren.optJSONObject(key);
                    // Recursive: a child that parses as invalid comes back null and is dropped,
                    // while its siblings are kept.
                    TemplateNode child = fromJson(subJson);
                    if (child != null) {
                        node.getChildren().put(key, child);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Extra info is read only when its key is present and holds an object; otherwise extra
        // stays null.
        boolean isExt = json.has(StringDecoder.decode(new byte[]{}, 17));
        if (isExt) {
            JSONObject jsonE = json.optJSONObject(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 4));
            if (jsonE != null) {
                ExtraInfo extra = new ExtraInfo();
                extra.setSubtitle(jsonE.optString(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 100)));
                extra.setTitle(jsonE.optString(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 7)));

                JSONObject pairs = jsonE.optJSONObject(StringDecoder.decode(new byte[]{}, 210));
                if (pairs != null) {
                    Iterator<String> keys = pairs.keys();
                    List<Pair<String, String>> resourceList1 = new ArrayList<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = pairs.optString(key);
                        // Pairs follow the JSON object's key order.
                        resourceList1.add(new Pair<>(key, value));
                    }
                    extra.setPairs(resourceList1);
                }

                node.setExtra(extra);
            }
        }

        // Children and extra already parsed are discarded when the node itself is invalid.
        if (node.isValid()) {
            return node;
        } else {
            return null;
        }
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public void setExtra(ExtraInfo extra) {
        this.extra = extra;
    }

    /**
     * The static getTitle and getSubtitle read the fields of the passed instance directly, as
     * toJson uses them.
     */
    public static class ExtraInfo {

        public static String getTitle(ExtraInfo extra) {
            return extra.title;
        }

        public static String getSubtitle(ExtraInfo extra) {
            return extra.subtitle;
        }

        private String title;
        private String subtitle;
        private List<Pair<String, String>> pairs;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public List<Pair<String, String>> getPairs() {
            return pairs;
        }

        public void setPairs(List<Pair<String, String>> pairs) {
            this.pairs = pairs;
        }
    }

    /**
     * Order-free resource entry; its index is stored and serialized but plays no part in equality.
     */
    public static class TemplateResource {
        private int index;
        private String url;
        private String name;

        public int getIndex() {
            return index;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TemplateResource) {
                if (this.name != null) {
                    return this.name.equals(((TemplateResource) obj).getName())
                            && this.url != null
                            && this.url.equals(((TemplateResource) obj).getUrl());
                }
            } else {
                return super.equals(obj);
            }
            return false;
        }
    }
}
