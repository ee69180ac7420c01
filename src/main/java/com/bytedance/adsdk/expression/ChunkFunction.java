/*
 * Splits a JSON array, given as text, into consecutive chunks of a given size. Each chunk is
 * wrapped in an object under one fixed decoded key, and the chunks are collected into a result
 * array.
 */
package com.bytedance.adsdk.expression;

import app.text.crypto.string.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分块处理
 */
public class ChunkFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject jsonObject, Object[] args) {
        // Exactly two arguments are expected: the array text and the chunk size; any other count
        // yields null.
        if (args == null || args.length != 2) {
            return null;
        }
        String values = String.valueOf(args[0]);
        JSONArray val = new JSONArray();
        try {
            JSONArray endCards = new JSONArray(values);
            int rowSize = Integer.parseInt(String.valueOf(args[1]));
            if (rowSize <= 0) {
                return null;
            }
            // Example: five elements with rowSize 2 give chunks starting at i = 0, 2 and 4, and
            // the last chunk holds one element.
            for (int i = 0; i < endCards.length(); i += rowSize) {
                JSONObject data = new JSONObject();
                JSONArray array = new JSONArray();
                for (int j = 0; j < rowSize; j++) {
                    if ((i + j) < endCards.length()) {
                        // optJSONObject yields null for an element that is not a JSON object.
                        JSONObject end = endCards.optJSONObject(i + j);
                        array.put(end);
                    } else {
                        break;
                    }
                }
                data.put(StringDecoder.decode(new byte[]{}, 201), array);
                val.put(data);
            }
        } catch (Throwable ignored) {
        }
        // A parse failure on the array text or the size is swallowed, so the caller gets the
        // chunks built so far, possibly an empty array; a size of zero or less instead returns
        // null.
        return val;
    }
}
