/*
 * Reads and writes a BlockRules.BlockConfig, which holds a list of class-name strings and a list
 * of MethodRule models. Reading rebuilds both lists from JSON arrays and parses each rule element
 * through MethodRule.parseJson. Writing passes both lists to JsonUtils.putValue as they are.
 * parseJson and toJson only cast and delegate, so the model must be a BlockConfig.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.context.BlockRules;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdInfoListJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readLists((BlockRules.BlockConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeLists((BlockRules.BlockConfig) jsonModel, json);
    }

    private static void readLists(BlockRules.BlockConfig blockConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both lists are replaced with new empty ones before reading, so a missing array key
        // leaves an empty list rather than null or stale entries.
        blockConfig.classNames = new ArrayList();
        JSONArray classNameArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 89));
        if (classNameArray != null) {
            for (int i = 0; i < classNameArray.length(); i++) {
                // Each element is cast to String, so a non-string element such as a number or
                // nested object throws ClassCastException and stops the rest of the read.
                blockConfig.classNames.add((String) classNameArray.opt(i));
            }
        }
        blockConfig.methodRules = new ArrayList();
        JSONArray ruleArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 22));
        if (ruleArray != null) {
            for (int i = 0; i < ruleArray.length(); i++) {
                // A new MethodRule is made for each index. optJSONObject gives null for an element
                // that is not an object, and that null is handed to parseJson unchanged.
                ResponseModel methodRule = new BlockRules.BlockConfig.MethodRule();
                methodRule.parseJson(ruleArray.optJSONObject(i));
                ((List) blockConfig.methodRules).add(methodRule);
            }
        }
    }

    private static JSONObject writeLists(BlockRules.BlockConfig blockConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // No null or emptiness check is made here, so both keys are written even when a list is
        // empty.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), blockConfig.classNames);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 199), blockConfig.methodRules);
        return json;
    }
}
