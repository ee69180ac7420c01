/*
 * Holds the rules of one named set, keyed by rule id, plus a root rule whose id is given in the
 * set's JSON. Callers start at getRootRule and move on through matchingRules, collectRules and
 * matchingChildRules. These read a rule's child conditions, its pre-action list or its post-action
 * list, and keep the referenced rules whose condition strings evaluate to true. A condition is
 * evaluated by merging the caller's map into the JSON data and running a wrapped expression
 * through TemplateParser. If the set's JSON carries a true flag, parsing waits until lookup time.
 */
package com.bytedance.sdk.component.fc.rule;

import android.text.TextUtils;

import com.bytedance.adsdk.expression.template.TemplateParser;
import com.encoded.strings.runtime.StringDecoder;

import encrypted.text.runtime.decode.keyed.KeyedStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleSet {
    // When set, the rules are parsed from pendingJson on each lookup
    private boolean loaded = false;
    private JSONObject pendingJson;

    private final Map<String, Rule> rulesByName;

    private Rule rootRule;

    private String name;
    private String type;

    /**
     * The outer object must have at least one key, otherwise next() throws; its first key in
     * iteration order becomes the set's name, and the value under that key must be an object.
     */
    public RuleSet(JSONObject json) {
        this.rulesByName = new HashMap<>();

        this.name = json.keys().next();

        JSONObject ruleSetJson = json.optJSONObject(this.name);

        this.type = ruleSetJson.optString(KeyedStringDecoder.decode(new byte[]{},
                125));

        // When the flag is true, the JSON is kept and parseRules runs on every getRule or
        // getRootRule call, building new Rule objects that replace earlier ones in the map.
        this.loaded = ruleSetJson.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 126));
        if (this.loaded) {
            this.pendingJson = ruleSetJson;
        } else {
            parseRules(ruleSetJson);
        }
    }

    private void parseRules(JSONObject json) {
        // The rules array must be present; a missing one leaves rulesArray null and the loop
        // throws.
        JSONArray rulesArray = json.optJSONArray(KeyedStringDecoder.decode(new byte[]{}, 244));
        for (int i = 0; i < rulesArray.length(); ++i) {
            Rule rule = new Rule(rulesArray.optJSONObject(i));
            // Rules with the same id overwrite one another, with the later one kept, and the root
            // is the last rule whose id equals the root id string.
            this.rulesByName.put(rule.getId(), rule);
            String rootId = json.optString(StringDecoder.decode(
                    new byte[]{}, 146));
            if (rule.getId().equals(rootId)) {
                this.rootRule = rule;
            }
        }
    }

    /**
     * Unlike collectRulesFrom, a child key that names no rule still adds getRule's null result to
     * the list.
     */
    public List<Rule> matchingRules(Rule rule, JSONObject json, Map<String, Object> map) {
        List<Rule.Condition2> childConditions = rule.getChildConditions();
        ArrayList<Rule> rules = new ArrayList<Rule>();
        for (Rule.Condition2 condition2 : childConditions) {
            if (condition2 != null && checkCondition(condition2.getValue(), json, map)) {
                rules.add(this.getRule(condition2.getKey()));
            }
        }
        return rules;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Walks the rule's post-action list.
     */
    public List<Rule> matchingChildRules(Rule rule, JSONObject json, Map<String, Object> map) {
        return collectRulesFrom(json, map, rule.getPostActions());
    }

    public Rule getRule(String ruleName) {
        if (this.loaded) {
            parseRules(this.pendingJson);
        }
        return this.rulesByName.get(ruleName);
    }

    public Rule getRootRule() {
        if (this.loaded) {
            parseRules(this.pendingJson);
        }
        return this.rootRule;
    }

    /**
     * Walks the list from getConditions, which holds the rule's pre-actions.
     */
    public List<Rule> collectRules(Rule rule, JSONObject json, Map<String, Object> map) {
        return collectRulesFrom(json, map, rule.getConditions());
    }

    private List<Rule> collectRulesFrom(JSONObject json, Map<String, Object> map, List<Rule.Condition2> list) {
        ArrayList<Rule> rules = new ArrayList<Rule>();
        if (list.isEmpty()) {
            return rules;
        }
        for (Rule.Condition2 condition2 : list) {
            if (condition2 != null) {
                // A pair whose key names no rule is dropped before its condition is checked.
                Rule rule = this.getRule(condition2.getKey());
                if (rule != null && checkCondition(condition2.getValue(), json, map)) {
                    rules.add(rule);
                }
            }
        }
        return rules;
    }

    private static boolean checkCondition(String value, JSONObject json, Map<String, Object> map) {
        // An empty condition or a null map counts as true, so such pairs always match.
        if (TextUtils.isEmpty(value) || map == null) {
            return true;
        }
        try {
            // Merging writes into the caller's json, so the values stay after the call and later
            // conditions see them; entries with null or empty keys are skipped.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    json.put(key, entry.getValue());
                }
            }
            // Evaluate the wrapped expression against the merged data
            if (value.startsWith(KeyedStringDecoder.decode(new byte[]{}, 209)) && value.endsWith(KeyedStringDecoder.decode(new byte[]{}, 219))) {
                // The wrapped form drops two leading characters and one trailing character, so a
                // 12-character value passes characters 2 through 10 to the parser. The result's
                // text must equal true, ignoring case, for a match.
                return Boolean.parseBoolean(TemplateParser.parse(value.substring(2, value.length() - 1)).evaluate(json).toString());
            }
            // Any non-empty condition that is not in the wrapped form is false, and so is any
            // exception from merging, parsing or evaluation.
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
