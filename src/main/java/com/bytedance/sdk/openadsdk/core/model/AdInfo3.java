/*
 * Holds a nested "play again" offer from an ad's JSON: a type code, title, subtitle, url,
 * description and a list of TemplateInfo entries. Almost every static helper takes an AdInfo4,
 * fetches its AdInfo3 through getInfo and answers a question about it, returning false, null or an
 * empty list when either object is missing. isAvailable is the shared gate: it needs a known type
 * (1, 2 or 3), a non-empty url, and no RetryConfig key for the ad. isPlayable and
 * isAgainDialogEnabled narrow that gate to particular types. toJson nests the fields in an
 * envelope object under one key of a caller-supplied JSONObject.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo3 {
    /**
     * These initial values stand when the constructor gets null or finds no nested object under
     * its key.
     */
    private int type = 0;
    private String title = com.codec.text.strings.StringDecoder.decode(new byte[]{}, 127);
    private String subtitle = StringDecoder.decode(new byte[]{}, 131);
    private String url;
    private String description;
    /**
     * Never null: it starts empty and is only ever replaced by a new list.
     */
    private ArrayList<TemplateInfo> items = new ArrayList<>();

    /**
     * Reads only from the one nested object. The optString fallbacks replace title and subtitle
     * with fallback strings when their keys are missing.
     */
    public AdInfo3(JSONObject object) {
        if (object == null) return;
        JSONObject info = object.optJSONObject(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 176));
        if (info != null) {
            type = info.optInt(StringDecoder.decode(new byte[]{}, 108), 0);
            title = info.optString(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 231));
            subtitle = info.optString(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 118));
            url = info.optString(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 164));
            description = info.optString(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 118));
            JSONArray jsonArray = info.optJSONArray(StringDecoder.decode(new byte[]{}, 100));
            if (jsonArray != null) {
                items = new ArrayList<>();
                // Elements that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj != null) {
                        items.add(new TemplateInfo(obj));
                    }
                }
            }
        }
    }

    /**
     * Returns the model's own list rather than a copy, so a caller's changes show in the model.
     * When there is no AdInfo3, it returns a fresh empty list and never null.
     */
    public static ArrayList<TemplateInfo> getItems(AdInfo4 AdInfo4) {
        AdInfo3 info = getInfo(AdInfo4);
        ArrayList<TemplateInfo> list = info != null ? info.items : null;
        return list != null ? list : new ArrayList<>();
    }

    public static String getUrl(AdInfo4 AdInfo4) {
        AdInfo3 info = getInfo(AdInfo4);
        return info == null ? null : info.url;
    }

    public static String getDescription(AdInfo4 AdInfo4) {
        AdInfo3 info = getInfo(AdInfo4);
        return info == null ? null : info.description;
    }

    /**
     * Types 1 and 3 qualify, and type 2 does not. The isAvailable call adds the url and
     * RetryConfig checks on top of the type test.
     */
    public static boolean isPlayable(AdInfo4 AdInfo4) {
        AdInfo3 info = getInfo(AdInfo4);
        if (info == null) return false;
        return (info.type == TYPE_1 || info.type == TYPE_3) && AdInfo3.isAvailable(AdInfo4);
    }

    /**
     * The single place where an AdInfo4 is turned into its nested AdInfo3. Both a null AdInfo4 and
     * a null getJjInfo result reach callers as null.
     */
    private static AdInfo3 getInfo(AdInfo4 AdInfo4) {
        if (AdInfo4 == null) return null;
        return AdInfo4.getJjInfo();
    }

    /**
     * Each field gets its own try, so a failed put is logged and the remaining fields are still
     * written.
     */
    public void toJson(JSONObject output) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(StringDecoder.decode(new byte[]{}, 30), type);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            envelope.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 68), title);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            envelope.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 29), subtitle);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            envelope.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 39), url);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            envelope.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 95), description);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        try {
            JSONArray list = new JSONArray();
            // A null or empty items list still writes an empty array.
            if (this.items != null && this.items.size() != 0) {
                for (TemplateInfo item : this.items) {
                    list.put(item.getJsonData());
                }
            }
            envelope.put(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 227), list);
        } catch (JSONException e) {
            // Unlike the other fields, a failure here propagates as a RuntimeException, so the
            // envelope is never attached to the output.
            throw new RuntimeException(e);
        }

        try {
            // This replaces any value the output already held under this key.
            output.put(StringDecoder.decode(new byte[]{}, 63), envelope);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Concatenates a fixed decoded suffix onto the title. A null title becomes the text "null"
     * through string concatenation.
     */
    public static String appendUnit(String title) {
        return title + StringDecoder.decode(new byte[]{}, 243);
    }

    public static String appendSuffix(String title) {
        return title + StringDecoder.decode(new byte[]{}, 200);
    }

    /**
     * Returns false when there is no AdInfo3, when RetryConfig.hasKey is true for the ad, when the
     * type is outside 1 to 3, or when the url is null or empty.
     */
    public static boolean isAvailable(AdInfo4 AdInfo4) {
        AdInfo3 jj = getInfo(AdInfo4);
        if (jj == null) return false;
        if (RetryConfig.hasKey(AdInfo4)) return false;
        return (jj.type == TYPE_1 || jj.type == TYPE_2 || jj.type == TYPE_3) && !TextUtils.isEmpty(jj.url);
    }

    /**
     * Assembles a display string from the offer's title and either its subtitle or the unit
     * followed by the price.
     */
    public static String buildTitle(AdInfo4 AdInfo4, String price, String unit) {
        AdInfo3 jj = getInfo(AdInfo4);
        // Without an AdInfo3, the result is either a fixed string or a fixed prefix plus unit plus
        // price.
        if (jj == null) {
            if (TextUtils.isEmpty(price) && TextUtils.isEmpty(unit)) {
                return StringDecoder.decode(new byte[]{}, 86);
            } else {
                return new StringBuilder(com.codec.text.strings.StringDecoder.decode(new byte[]{}, 170)).append(unit).append(price).toString();
            }
        }
        // An empty stored title falls back to a fixed decoded string, and the same applies to the
        // subtitle below.
        final String title = TextUtils.isEmpty(jj.title) ? com.codec.text.strings.StringDecoder.decode(new byte[]{}, 28) : jj.title;
        StringBuilder sb = new StringBuilder();
        sb.append(title);
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(unit)) {
            final String subtitle = TextUtils.isEmpty(jj.subtitle) ? com.codec.text.strings.StringDecoder.decode(new byte[]{}, 38) : jj.subtitle;
            sb.append(subtitle);
        } else {
            // The unit goes before the price. For example, unit "U" and price "9" produce the
            // title followed by "U9".
            sb.append(unit);
            sb.append(price);
        }

        return sb.toString();
    }

    /** The ad offers another ad to play after it (its offer is there and usable). */
    public static boolean isPlayAgainEnabled(AdInfo4 AdInfo4) {
        return isAvailable(AdInfo4);
    }

    /** The offer is made in a dialog (the other types play a card). */
    public static boolean isAgainDialogEnabled(AdInfo4 AdInfo4) {
        AdInfo3 jj = getInfo(AdInfo4);
        // Of the three types isAvailable accepts, only type 2 qualifies here.
        return jj != null && jj.type == TYPE_2 && isAvailable(AdInfo4);
    }

    /** The code id the next ad is asked for under: the ad's own slot. */
    public static String getAgainCodeId(AdInfo4 AdInfo4) {
        return AdInfo4 == null ? null : AdInfo4.getCodeId();
    }

    /** What the next ad's request carries on from this one. */
    public static String getAgainExtra(AdInfo4 AdInfo4) {
        return AdInfo4 == null ? null : AdInfo4.getAdExtra();
    }

    /** The key the ad's play-again state is kept under across processes. */
    public static String getMetaKey(AdInfo4 AdInfo4) {
        return AdInfo4 == null ? null : AdInfo4.getUniqueKey();
    }

    /**
     * The type codes the helpers test. Any other value makes isAvailable, isPlayable and
     * isAgainDialogEnabled return false.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
}
