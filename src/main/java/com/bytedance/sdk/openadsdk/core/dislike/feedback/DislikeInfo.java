/*
 * Builds a dislike feedback record from a JSON object. It reads a type flag, a searchable flag, an
 * id and a tip, and collects every valid DislikeItem from a JSON array into one item list. The
 * optional DislikeItem passed to the constructor is added to that list unless a parsed item
 * already has the same id. writeTo puts the type, the items (through itemsToJson) and the
 * searchable flag into a caller's JSON object. Title and reason are only set through setters after
 * construction and are never written out.
 */
package com.bytedance.sdk.openadsdk.core.dislike.feedback;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shield.runtime.strings.codec.text.TextDecoder;

public class DislikeInfo {

    private final int type;
    private final boolean searchable;
    private final String id;
    private final String tip;
    private String title;
    private String reason;
    private final List<FilterNode> items = new ArrayList<>();

    public DislikeInfo(JSONObject json, DislikeItem dislike) {
        // A missing or non-numeric value falls back to 0, so isEnabled is true only when the JSON
        // holds exactly 1.
        type = json.optInt(TextDecoder.decode(new byte[]{}, 173), 0);
        searchable = json.optBoolean(TextDecoder.decode(new byte[]{}, 204), false);
        // selected takes the passed item's id, or "" when no item is passed; contains starts false
        // in both cases.
        String selected;
        boolean contains;
        if (dislike != null) {
            selected = dislike.getId();
            contains = false;
        } else {
            selected = "";
            contains = false;
        }

        JSONArray optJSONArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 222));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                DislikeItem parse = DislikeItem.fromJson(optJSONArray.optJSONObject(i));
                if (parse != null && parse.isValid()) {
                    this.items.add(parse);
                    // Matching stops at the first hit; TextUtils.equals also treats two null ids
                    // as equal.
                    if (!contains) {
                        contains = TextUtils.equals(parse.getId(), selected);
                    }
                }
            }
        }

        // Parsed ids a, b with a passed id b give the list a, b, while a passed id c gives a, b,
        // c.
        if (dislike != null && !contains) {
            this.items.add(dislike);
        }
        // optString returns "" rather than null when the key is missing.
        id = json.optString(StringDecoder.decode(new byte[]{}, 67));
        tip = json.optString(StringDecoder.decode(new byte[]{}, 190));
    }

    public boolean isEnabled() {
        return type == 1;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public String getId() {
        return id;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }

    public void writeTo(JSONObject json) throws JSONException {
        json.put(TextDecoder.decode(new byte[]{}, 220), type);
        json.put(StringDecoder.decode(new byte[]{}, 196), itemsToJson());
        json.put(TextDecoder.decode(new byte[]{}, 61), isSearchable());
    }

    /**
     * Only DislikeItem entries are written, and an item whose toJson returns null (empty id or
     * name, or a thrown error) is left out.
     */
    public JSONArray itemsToJson() {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (FilterNode node : items) {
                if (node instanceof DislikeItem) {
                    DislikeItem item = (DislikeItem) node;
                    JSONObject json = item.toJson();
                    if (json != null) {
                        array.put(json);
                    }
                }
            }
        }

        return array;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the live list, so changes made by callers show up in later itemsToJson output.
     */
    public List<FilterNode> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
