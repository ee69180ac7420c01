/*
 * Resolves a segmented path against a JSON object from the evaluation map, one segment at a time,
 * through nested objects, JSON text stored as strings, and indexed array entries. evaluate picks
 * the root entry and maps JSONObject.NULL to null. evaluatePath splits the path and starts the
 * recursive walk at segment 0.
 */
package com.bytedance.adsdk.expr.node;

import android.text.TextUtils;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.ValueType;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.Map;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPathNode implements ExpressionNode {
    private final String path;

    public JsonPathNode(String path) {
        this.path = path;
    }

    @Override
    public String toExpressionString() {
        return path;
    }

    public String toString() {
        return OooOOoo.OooOOoo(new byte[]{}, 106) + path + OooOOoo.OooOOoo(new byte[]{}, 224);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> jsonMap) {
        // An absent or empty map yields null before any lookup.
        if (jsonMap == null || jsonMap.size() <= 0) {
            return null;
        }
        Object value = evaluatePath(this.path, jsonMap.get(OooOOoo.OooOOoo(new byte[]{}, 218)));
        // Only the last segment can return JSONObject.NULL, since mid-path it is neither a string
        // nor an object and ends the walk with null.
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    @Override
    public ValueType resultType() {
        return NodeTypes.JSON_PATH;
    }

    public Object evaluatePath(String path, JSONObject jsonObject) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String[] pathSegments = path.split(OooOOoo.OooOOoo(new byte[]{}, 63));
        return evaluateSegments(pathSegments, 0, jsonObject);
    }

    /**
     * 按路径递归取值
     */
    private Object evaluateSegments(String[] segments, int segmentIndex, JSONObject currentObject) {
        // Stops with null when the current object is missing, for example after an earlier lookup
        // found nothing.
        if (segments == null || segments.length <= 0 || segmentIndex >= segments.length || currentObject == null) {
            return null;
        }
        String segment = segments[segmentIndex];
        Object segmentValue;
        int leftBracketIndex = segment.indexOf(OooOOoo.OooOOoo(new byte[]{}, 207));
        int rightBracketIndex = segment.indexOf(OooOOoo.OooOOoo(new byte[]{}, 164));
        // 数组/对象数组/列表 访问
        if (leftBracketIndex >= 0 && rightBracketIndex >= 0 && leftBracketIndex <= rightBracketIndex) {
            String keyName = segment.substring(0, leftBracketIndex);
            int index;
            try {
                index = Integer.parseInt(segment.substring(leftBracketIndex + 1, rightBracketIndex));
            } catch (NumberFormatException e) {
                Logger2.logException(e);
                return null;
            }
            Object jsonObject = currentObject.opt(keyName);
            if (jsonObject instanceof JSONArray) {
                segmentValue = ((JSONArray) jsonObject).opt(index);
            } else {
                segmentValue = null;
            }
        } else {
            segmentValue = currentObject.opt(segment);
        }
        // The final segment returns its value as found, whatever its type.
        if (segmentIndex == segments.length - 1) {
            return segmentValue;
        }
        // A mid-path string is parsed as a JSON object and the walk continues inside it. If it
        // does not parse, the string itself is returned, not null.
        if (segmentValue instanceof String) {
            try {
                return evaluateSegments(segments, segmentIndex + 1, new JSONObject((String) segmentValue));
            } catch (JSONException e) {
                Logger2.logException(e);
                return segmentValue;
            }
        }
        if (segmentValue instanceof JSONObject) {
            return evaluateSegments(segments, segmentIndex + 1, (JSONObject) segmentValue);
        }
        // Numbers, booleans and unindexed arrays cannot be descended into.
        return null;
    }
}
