/*
 * Builds a name and a list of strings from a map whose item entry holds a JSON array encoded as
 * text.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class StringListConfig {

    private String name = "";
    private List<String> items = new ArrayList<>();

    public StringListConfig(Map<String, Object> j) {
        try {
            // A missing key replaces the empty default with null; any exception, such as a
            // non-String value, is logged and leaves the fields as they were set so far.
            this.name = (String) j.get(StringDecoder.decode(new byte[]{97, 20, 98, 0, 87, 29, 106, -78, -26, -43, -105, 111, 85, 126, 113}, 40));
            String items = (String) j.get(app.text.crypto.StringDecoder.decode(new byte[]{}, 164));
            if (TextUtils.isEmpty(items)) {
                return;
            }
            JSONArray array = new JSONArray(items);
            this.items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optString turns non-string elements into text; for example, the number 5 becomes
                // "5".
                this.items.add(array.optString(i));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Returns the held list itself, which stays empty when no item text was given.
     */
    public List<String> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
