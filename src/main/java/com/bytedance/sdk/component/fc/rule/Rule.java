/*
 * Parses one rule from a JSON object into an id, a priority, a label, a string map of params and
 * three lists of Condition2 key/value pairs: child conditions, pre-actions and post-actions. The
 * constructor calls parse right away. Every missing block is treated as empty, and array elements
 * that are not objects are skipped. RuleSet looks rules up by getId and walks these lists, using
 * each pair's key as a rule id and its value as a condition string.
 */
package com.bytedance.sdk.component.fc.rule;

import com.encoded.strings.runtime.StringDecoder;

import encrypted.text.runtime.decode.keyed.KeyedStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rule {
    private String id;
    private int priority;
    private String label;
    /**
     * Filled by parse; each value is the optString form, so numbers and booleans are kept as their
     * text.
     */
    private final Map<String, String> params = new HashMap<>();

    /**
     * Child conditions, read either from an array or from a single object in the rule JSON.
     */
    private List<Condition2> conditions = new ArrayList<>();

    private final List<Condition2> preActions = new ArrayList<>();
    private final List<Condition2> postActions = new ArrayList<>();

    public Rule(JSONObject json) {
        parse(json);
    }

    /**
     * Returns the pre-action list, not the child conditions; RuleSet.collectRules walks this list.
     */
    public List<Condition2> getConditions() {
        return this.preActions;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * Returns the list filled from the condition array or the single condition object;
     * RuleSet.matchingRules walks it.
     */
    public List<Condition2> getChildConditions() {
        return this.conditions;
    }

    public String getLabel() {
        return this.label;
    }

    public String getId() {
        return this.id;
    }

    public List<Condition2> getPostActions() {
        return this.postActions;
    }

    /**
     * A null argument leaves every field unset, so id and label stay null and all lists stay
     * empty. parse only appends: a second call adds to the existing lists while overwriting id,
     * priority and label.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }

        // optString gives an empty string when the key is absent, so a parsed rule's id is never
        // null.
        this.id = json.optString(KeyedStringDecoder.decode(new byte[]{}, 140));
        this.priority = json.optInt(StringDecoder.decode(new byte[]{}, 2));
        this.label = json.optString(StringDecoder.decode(new byte[]{}, 37));

        // params
        JSONObject params = json.optJSONObject(KeyedStringDecoder.decode(new byte[]{}, 129));
        if (params == null) {
            params = new JSONObject();
        }
        // A second parse overwrites earlier values for the same key.
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            this.params.put(key, params.optString(key));
        }

        // A list of conditions, or a single condition object
        JSONArray conditionArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 122));
        // When the array is present, the single-object form is not read at all, even if the array
        // is empty.
        if (conditionArray != null) {
            for (int i = 0; i < conditionArray.length(); i++) {
                JSONObject conditionJson = conditionArray.optJSONObject(i);
                if (conditionJson != null) {
                    // Each element gives a pair of two optString values, either of which is empty
                    // when its field is missing.
                    this.conditions.add(new Condition2(conditionJson.optString(KeyedStringDecoder.decode(new byte[]{}, 101)),
                            conditionJson.optString(StringDecoder.decode(new byte[]{}, 244))));
                }
            }
        } else {
            JSONObject conditionJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 79));
            if (conditionJson != null) {
                this.conditions.add(new Condition2(conditionJson.optString(KeyedStringDecoder.decode(new byte[]{}, 118)),
                        conditionJson.optString(StringDecoder.decode(new byte[]{}, 153))));
            }
        }

        // actions
        JSONObject actions = json.optJSONObject(StringDecoder.decode(new byte[]{}, 233));
        // A missing actions object becomes an empty one, so both loops below run zero times.
        if (actions == null) {
            actions = new JSONObject();
        }
        // preActions
        {
            JSONArray actionsArray = actions.optJSONArray(StringDecoder.decode(new byte[]{}, 125));
            if (actionsArray == null) {
                actionsArray = new JSONArray();
            }

            for (int i = 0; i < actionsArray.length(); i++) {
                JSONObject action = actionsArray.optJSONObject(i);
                if (action != null) {
                    Condition2 actionCondition = new Condition2(action.optString(KeyedStringDecoder.decode(new byte[]{}, 5)),
                            action.optString(KeyedStringDecoder.decode(new byte[]{}, 134)));
                    this.preActions.add(actionCondition);
                }
            }
        }
        // postActions
        {
            JSONArray actionsArray = actions.optJSONArray(KeyedStringDecoder.decode(new byte[]{}, 75));
            if (actionsArray == null) {
                actionsArray = new JSONArray();
            }

            for (int i = 0; i < actionsArray.length(); i++) {
                JSONObject action = actionsArray.optJSONObject(i);
                if (action != null) {
                    Condition2 actionCondition = new Condition2(action.optString(KeyedStringDecoder.decode(new byte[]{}, 143)),
                            action.optString(KeyedStringDecoder.decode(new byte[]{}, 108)));
                    this.postActions.add(actionCondition);
                }
            }

        }
    }

    /**
     * Holds one key/value pair; in RuleSet the key names a rule id and the value is the condition
     * string passed to checkCondition.
     */
    public static class Condition2 {
        private String key;
        private String value;

        public Condition2(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        public String getKey() {
            return this.key;
        }
    }
}
