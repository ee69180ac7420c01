/*
 * Holds the parsed sampling configuration: an upload interval and the ordered list of rules that
 * RuleEngine scans from first to last. It is only ever read from JSON, and toJson returns null.
 */
package com.kwad.sdk.report;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleConfig implements Jsonable {
    public long intervalTime;

    public List<RuleItem> rules;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    public final long getIntervalTime() {
        // A non-positive value falls back to 5000, so a configured 0 and a configured -1 both
        // yield 5000.
        return intervalTime > 0 ? intervalTime : 5000;
    }

    public final void parseJson(@Nullable JSONObject json) {
        // optInt yields 5000 when the key is absent.
        intervalTime = json.optInt(StringDecoder.decode(new byte[]{}, 112), 5000);
        // A fresh list on every parse; it stays empty when the array is missing, so a re-parse
        // drops the old rules.
        rules = new ArrayList<>();
        JSONArray rules1 = json.optJSONArray(StringDecoder.decode(new byte[]{}, 0));
        if (rules1 != null) {
            for (int i = 0; i < rules1.length(); i++) {
                RuleItem ruleItem = new RuleItem();
                // An element that is not an object still adds a RuleItem, which keeps its default
                // field values.
                ruleItem.parseJson(rules1.optJSONObject(i));
                rules.add(ruleItem);
            }
        }
    }
}
