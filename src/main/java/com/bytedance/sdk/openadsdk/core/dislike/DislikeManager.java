package com.bytedance.sdk.openadsdk.core.dislike;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.dislike.feedback.DislikeInfo;
import com.bytedance.sdk.openadsdk.core.dislike.feedback.DislikeItem;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The dislike settings (the settings answer's dislike part: whether dislikes are sent, and their own options) and the
 * sender of a user's dislike to the ad server.
 */
public final class DislikeManager {
    private final JSONObject config;

    private DislikeManager(JSONObject config) {
        this.config = config != null ? config : new JSONObject();
    }

    /** From the settings answer's dislike object; null gives the defaults. */
    public static DislikeManager fromJson(JSONObject json) {
        return new DislikeManager(json);
    }

    /** From the stored settings text; empty or broken text gives the defaults. */
    public static DislikeManager parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return new DislikeManager(null);
        }
        try {
            return new DislikeManager(new JSONObject(text));
        } catch (JSONException e) {
            return new DislikeManager(null);
        }
    }

    public JSONObject toJson() {
        return config;
    }

    /** Whether a dislike is sent to the server (on unless the settings turn it off). */
    public boolean isReportEnabled() {
        return config.optInt("report", 1) == 1;
    }

    /** Sends the dislike of an ad with the options the user chose. */
    public void report(DislikeInfo info, List<FilterNode> chosen) {
        if (info == null || !isReportEnabled()) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("action", "dislike");
            body.put("ad_id", info.getId());
            body.put("reason", info.getReason());
            JSONArray words = new JSONArray();
            if (chosen != null) {
                for (FilterNode node : chosen) {
                    if (node instanceof DislikeItem) {
                        JSONObject word = ((DislikeItem) node).toJson();
                        if (word != null) {
                            words.put(word);
                        }
                    }
                }
            }
            body.put("filter_words", words);
            NetworkFactory.getInstance().postReport("/dislike", body);
        } catch (JSONException ignored) {
        }
    }
}
