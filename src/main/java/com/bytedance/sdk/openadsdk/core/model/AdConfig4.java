/*
 * Reads an ad configuration from a JSONObject into private fields and two optional nested value
 * objects, and writes it back out with toJson. The static parse methods on the outer class and on
 * Coordinates and Dimensions all follow the same pattern: they return null for a null object, and
 * missing keys get the JSONObject opt defaults. The nested parse results may therefore be null,
 * and toJson writes a nested object only when it is present. Callers read the model through
 * getters, and isInteractive combines the type code with the clickable flag.
 */
package com.bytedance.sdk.openadsdk.core.model;

import app.text.crypto.StringDecoder;

import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig4 {
    private String name;
    private boolean visible;
    private boolean clickable;
    private String label;
    private String icon;
    private String url;
    private JSONArray items;
    /**
     * optInt leaves this at 0 when the key is absent or cannot be read as a number; isInteractive
     * tests it against 2.
     */
    private int type;
    private Coordinates coordinates;
    private Dimensions size;

    /**
     * Returns null only for a null object. Otherwise missing keys give "" for the strings, false
     * for both flags, 0 for type, and null for items and the two nested objects.
     */
    public static AdConfig4 parse(JSONObject obj) {
        if (obj == null) return null;
        AdConfig4 model = new AdConfig4();
        model.name = obj.optString(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 79));
        model.visible = obj.optBoolean(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 229), false);
        model.clickable = obj.optBoolean(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 116), false);
        model.label = obj.optString(StringDecoder.decode(new byte[]{}, 230));
        model.icon = obj.optString(StringDecoder.decode(new byte[]{}, 235));
        model.url = obj.optString(StringDecoder.decode(new byte[]{}, 12));
        model.items = obj.optJSONArray(StringDecoder.decode(new byte[]{}, 128));
        model.type = obj.optInt(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 100));
        // Coordinates.parse and Dimensions.parse return null when optJSONObject finds no object
        // under the key, so coordinates and size can be null after parsing.
        model.coordinates = Coordinates.parse(obj.optJSONObject(StringDecoder.decode(new byte[]{}, 175)));
        model.size = Dimensions.parse(obj.optJSONObject(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 34)));
        return model;
    }

    /**
     * Always returns a new object. If a put throws, the exception is logged and the object is
     * returned with only the keys written before the failure.
     */
    public JSONObject toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{}, 154), name);
            root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 114), visible);
            root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 103), clickable);
            root.put(StringDecoder.decode(new byte[]{}, 226), label);
            root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 13), icon);
            root.put(StringDecoder.decode(new byte[]{}, 202), url);
            // When items is null, JSONObject.put with a null value leaves this key out of the
            // result.
            root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 200), items);
            root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 104), type);
            // The nested objects are written only when parse found them, so the output never holds
            // a null placeholder for them.
            if (coordinates != null) {
                root.put(StringDecoder.decode(new byte[]{}, 107), coordinates.toJson());
            }
            if (size != null) {
                root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 131), size.toJson());
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return root;
    }

    public Dimensions getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public JSONArray getItems() {
        return items;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only for type 2 together with clickable. For example, type 2 with clickable false gives
     * false, and type 3 with clickable true gives false.
     */
    public boolean isInteractive() {
        return type == 2 && clickable;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * A mutable value object with public fields, filled by parse and read either directly or
     * through the getters.
     */
    public static class Coordinates {
        public static Coordinates parse(JSONObject obj) {
            if (obj == null) return null;
            Coordinates model = new Coordinates();
            model.name = obj.optString(StringDecoder.decode(new byte[]{}, 30));
            model.code = obj.optString(StringDecoder.decode(new byte[]{}, 110));
            // optDouble yields NaN when the key is missing or not numeric, so weight and score can
            // hold NaN.
            model.weight = obj.optDouble(StringDecoder.decode(new byte[]{}, 69));
            model.score = obj.optDouble(StringDecoder.decode(new byte[]{}, 108));
            return model;
        }

        public String code;
        public java.lang.String name;

        /**
         * JSONObject.put rejects NaN with a JSONException, which the empty catch swallows. For
         * example, a NaN weight leaves only name and code in the result, because score is never
         * reached.
         */
        public JSONObject toJson() {
            JSONObject root = new JSONObject();
            try {
                root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 204), name);
                root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 36), code);
                root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 82), weight);
                root.put(StringDecoder.decode(new byte[]{}, 197), score);
            } catch (JSONException ignored) {
            }
            return root;
        }

        public double score;
        public double weight;

        public double getScore() {
            return score;
        }

        public double getWeight() {
            return weight;
        }

        public String getCode() {
            return code;
        }

        public java.lang.String getName() {
            return name;
        }
    }

    /**
     * Width and height are 0 when absent, since parse uses optInt without a fallback.
     */
    public static class Dimensions {
        public static Dimensions parse(JSONObject obj) {
            if (obj == null) return null;
            Dimensions model = new Dimensions();
            model.width = obj.optInt(StringDecoder.decode(new byte[]{}, 239));
            model.height = obj.optInt(StringDecoder.decode(new byte[]{}, 171));
            return model;
        }

        /**
         * Integers are always accepted by put, so this object normally carries both keys.
         */
        public JSONObject toJson() {
            JSONObject root = new JSONObject();
            try {
                root.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 148), width);
                root.put(StringDecoder.decode(new byte[]{}, 93), height);
            } catch (JSONException ignored) {
            }
            return root;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int width;
        public int height;
    }
}
