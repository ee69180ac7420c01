package app.ad.core.adapter;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords of the remote ad config (a JSON array, or words separated by commas), which the price config
 * hands over when it is loaded.
 */
public class BaseFragment {
    public static final List<String> keywords = new ArrayList<>();

    public static synchronized void parseConfig(String config) {
        keywords.clear();
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                String word = array.optString(i).trim();
                if (!word.isEmpty()) {
                    keywords.add(word);
                }
            }
        } catch (JSONException notAnArray) {
            for (String word : config.split(",")) {
                if (!word.trim().isEmpty()) {
                    keywords.add(word.trim());
                }
            }
        }
    }
}
