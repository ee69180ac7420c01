/*
 * Reads a JSON configuration into up to ten ConfigItem slots spread over four top-level sections,
 * then lets callers fetch one slot from an ad code and a type string. The constructor fills only
 * the slots whose section and entry are both present, so every absent part leaves its field null.
 * findSlot first picks a group by testing the type string, then matches the ad code against fixed
 * keys for that group. Each ConfigItem holds two strings taken from one entry. Nothing is ever
 * written to the slots after construction.
 */
package ad.adapter;

import com.codec.text.strings.StringDecoder;

import org.json.JSONObject;

public class AdConfigParser {

    private ConfigItem splashSlot;
    private ConfigItem splashDetail;
    private ConfigItem splashExtra;
    private ConfigItem feedSlot;
    private ConfigItem feedDetail;
    private ConfigItem videoSlot;
    private ConfigItem rewardSlot;
    private ConfigItem interstitialSlot;
    private ConfigItem bannerSlot;
    private ConfigItem nativeSlot;

    /**
     * Malformed or null input makes the JSONObject constructor throw. The catch below swallows it,
     * so every slot stays null. A failure part way through keeps any slots already filled before
     * the throw.
     */
    public AdConfigParser(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject generalSection = root.optJSONObject(StringDecoder.decode(new byte[]{}, 109));
            JSONObject videoSection = root.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 222));
            JSONObject feedSection = root.optJSONObject(StringDecoder.decode(new byte[]{}, 41));
            JSONObject splashSection = root.optJSONObject(StringDecoder.decode(new byte[]{}, 120));

            // Each section and each entry is read with optJSONObject, which yields null instead of
            // throwing when a key is missing or is not an object. The null checks therefore decide
            // which slots exist.
            if (generalSection != null) {
                JSONObject obj = generalSection.optJSONObject(StringDecoder.decode(new byte[]{}, 114));
                if (obj != null) {
                    bannerSlot = new ConfigItem(obj);
                }
                JSONObject obj2 = generalSection.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 148));
                if (obj2 != null) {
                    interstitialSlot = new ConfigItem(obj2);
                }
                JSONObject obj3 = generalSection.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 42));
                if (obj3 != null) {
                    rewardSlot = new ConfigItem(obj3);
                }
                JSONObject obj4 = generalSection.optJSONObject(StringDecoder.decode(new byte[]{}, 13));
                if (obj4 != null) {
                    nativeSlot = new ConfigItem(obj4);
                }
            }

            if (videoSection != null) {
                JSONObject obj = videoSection.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 155));
                if (obj != null) {
                    videoSlot = new ConfigItem(obj);
                }
            }

            if (feedSection != null) {
                JSONObject obj = feedSection.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 54));
                if (obj != null) {
                    feedSlot = new ConfigItem(obj);
                }
                JSONObject obj2 = feedSection.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 224));
                if (obj2 != null) {
                    feedDetail = new ConfigItem(obj2);
                }
            }

            if (splashSection != null) {
                JSONObject obj = splashSection.optJSONObject(StringDecoder.decode(new byte[]{}, 128));
                if (obj != null) {
                    splashSlot = new ConfigItem(obj);
                }
                JSONObject obj2 = splashSection.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 195));
                if (obj2 != null) {
                    splashDetail = new ConfigItem(obj2);
                }
                JSONObject obj3 = splashSection.optJSONObject(StringDecoder.decode(new byte[]{}, 74));
                if (obj3 != null) {
                    splashExtra = new ConfigItem(obj3);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inner, non-static class, so it needs an enclosing AdConfigParser. Both fields start as empty
     * strings and stay that way when built from null. optString also returns an empty string for a
     * missing key, so title and link are never null.
     */
    public class ConfigItem {
        public String title = "";
        public String link = "";

        public ConfigItem(JSONObject json) {
            if (json != null) {
                title = json.optString(StringDecoder.decode(new byte[]{}, 146));
                link = json.optString(StringDecoder.decode(new byte[]{}, 180));
            }
        }
    }

    /**
     * The type is tested against the group keys in fixed order, and only the first group it
     * contains is searched. A type matching two groups never reaches the later one. Within the
     * general group adCode must equal a key exactly; the other groups only need a substring match.
     * type must be non-null, and so must adCode once a group is entered. The result is null when
     * nothing matches or the matched slot was never configured.
     */
    public ConfigItem findSlot(String adCode, String type) {
        if (type.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 246))) {
            if (adCode.equals(StringDecoder.decode(new byte[]{}, 45))) {
                return bannerSlot;
            }
            if (adCode.equals(StringDecoder.decode(new byte[]{}, 163))) {
                return rewardSlot;
            }
            if (adCode.equals(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 241))) {
                return interstitialSlot;
            }
            if (adCode.equals(StringDecoder.decode(new byte[]{}, 108))) {
                return nativeSlot;
            }
        } else if (type.contains(StringDecoder.decode(new byte[]{}, 66))) {
            if (adCode.contains(StringDecoder.decode(new byte[]{}, 199))) {
                return feedDetail;
            }
            if (adCode.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 178))) {
                return feedSlot;
            }
        } else if (type.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 36))) {
            if (adCode.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 229))) {
                return videoSlot;
            }
        } else if (type.contains(StringDecoder.decode(new byte[]{}, 122))) {
            if (adCode.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 251))) {
                return splashSlot;
            }
            if (adCode.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 101))) {
                return splashDetail;
            }
            if (adCode.contains(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 132))) {
                return splashExtra;
            }
        }
        return null;
    }
}
