/*
 * Holds one parsed node's type, name, label, description and two NodeStyle objects, and maps its
 * type string to an integer code. A static table filled once at class load supplies most codes,
 * and getCode looks the type up there. One type is first combined with the name and checked for
 * two substrings. Unknown types yield -1 and empty ones 0.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import com.guard.strings.runtime.TextDecoder;

import app.text.crypto.strings.runtime.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain mutable holder whose setters do no validation, so any field may be null until it is set.
 */
public class ElementType2 {
    private String name;
    private String type;
    private String label;
    private String description;
    private NodeStyle layout;
    private NodeStyle details;
    // 类型名到类型编码的映射
    public static final Map<String, Integer> typeCodes = new HashMap<>();

    static {
        typeCodes.put(TextDecoder.decode(new byte[]{}, 167), 8);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 242), 6);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 95), 6);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 142), 0);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 125), 0);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 106), 0);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 223), 0);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 71), 0);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 103), 0);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 20), 17);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 60), 0);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 134), 0);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 111), 23);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 255), 1);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 40), 1);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 138), 1);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 233), 1);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 211), 1);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 105), 1);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 184), 1);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 11), 1);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 32), 4);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 206), 5);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 155), 9);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 41), 3);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 34), 3);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 37), 3);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 183), 22);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 186), 12);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 204), 2);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 61), 2);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 251), 2);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 113), 2);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 127), 2);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 87), 2);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 162), 2);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 69), 1);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 59), 2);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 4), 6);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 19), 6);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 170), 6);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 226), 24);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 125), 26);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 64), 25);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 28), 7);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 91), 7);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 100), 7);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 100), 7);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 30), 10);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 69), 11);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 237), 19);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 16), 21);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 142), 13);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 251), 20);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 131), 14);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 190), 13);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 24), 15);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 159), 27);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 224), 13);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 27), 16);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 249), 6);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 254), 18);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 107), 0);
        typeCodes.put(TextDecoder.decode(new byte[]{}, 71), 0);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 174), 28);
        typeCodes.put(StringDecoder.decode(new byte[]{}, 165), 29);
    }

    public NodeStyle getLayout() {
        return layout;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Builds a debug text from type, name, layout, details and description, with an apostrophe
        // after each quoted text field and a closing brace at the end; null fields appear as
        // "null" through string concatenation.
        return TextDecoder.decode(new byte[]{}, 184) + type + '\''
                + TextDecoder.decode(new byte[]{}, 173) + name + '\''
                + StringDecoder.decode(new byte[]{}, 224) + layout
                + StringDecoder.decode(new byte[]{}, 201) + details
                + StringDecoder.decode(new byte[]{}, 217) + description + '\''
                + '}';
    }

    public NodeStyle getDetails() {
        return details;
    }

    /**
     * Resolves this element's int code from its type: a null or empty type gives 0, a map hit
     * gives the mapped value, and a miss gives -1.
     */
    public int getCode() {
        String type = this.type;
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        // For this one type the name is appended and the combined text is searched for two
        // substrings, the first giving 4 and the second 5, so text containing both returns 4; a
        // null name is appended as "null". When neither matches, the lookup below uses the
        // combined string rather than the bare type.
        if (type.equals(TextDecoder.decode(new byte[]{}, 21))) {
            type = type + name;
            if (type.contains(TextDecoder.decode(new byte[]{}, 132))) {
                return 4;
            } else if (type.contains(TextDecoder.decode(new byte[]{}, 23))) {
                return 5;
            }
        }
        // The map holds boxed Integers that are unboxed on return; a missing key gives null and so
        // -1.
        if (typeCodes.get(type) != null) {
            return typeCodes.get(type);
        } else {
            return -1;
        }
    }

    /**
     * Delegates to the layout style, so setLayout must have been called with a non-null value
     * first or this throws NullPointerException.
     */
    public int getLayoutKind() {
        return layout.getKind();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetails(NodeStyle details) {
        this.details = details;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLayout(NodeStyle layout) {
        this.layout = layout;
    }
}
