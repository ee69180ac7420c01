/*
 * Wraps a string-to-string map and exposes fixed keys through getters that return an empty string
 * instead of null when a key is absent, so callers can use the results without null checks. Also
 * declares a callback interface for pair and event notifications.
 */
package app.config.parse;

import com.strings.codec.impl.StringDecoder;

import java.util.HashMap;

public class TypedValueMap {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    /**
     * Held by reference, not copied, so changes made through getMap() or by the caller who passed
     * the map are seen by every getter.
     */
    private final HashMap<String, String> map;

    public TypedValueMap(HashMap<String, String> values) {
        this.map = values;
    }

    public String getFirstField() {
        return getOrEmpty(StringDecoder.decode(new byte[]{}, 196));
    }

    /**
     * Only two results are possible: TYPE_THIRD when the marker occurs in the sixth field at index
     * 1 or later, and TYPE_NONE otherwise. That includes a marker at index 0 and an empty field.
     * TYPE_FIRST and TYPE_SECOND are never returned here.
     */
    public int getType() {
        String value = getSixthField();
        return value.indexOf(app.text.crypto.StringDecoder.decode(new byte[]{}, 115)) > 0 ? TYPE_THIRD : TYPE_NONE;
    }

    public String getSecondField() {
        return getOrEmpty(app.text.crypto.StringDecoder.decode(new byte[]{}, 95));
    }

    public String getThirdField() {
        return getOrEmpty(StringDecoder.decode(new byte[]{}, 89));
    }

    public String getFourthField() {
        return getOrEmpty(StringDecoder.decode(new byte[]{}, 188));
    }

    public String getFifthField() {
        return getOrEmpty(app.text.crypto.StringDecoder.decode(new byte[]{}, 197));
    }

    public String getSixthField() {
        return getOrEmpty(app.text.crypto.StringDecoder.decode(new byte[]{}, 131));
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public String getSeventhField() {
        return getOrEmpty(StringDecoder.decode(new byte[]{}, 93));
    }

    /**
     * A key mapped to null and a missing key both yield "", so the two cases cannot be told apart
     * here.
     */
    public String getOrEmpty(String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    public interface Callback2 {

        void onPairAdded(String callbackType, String message);

        void onEventOne(String message);

        void onEventTwo(String message);

        void onEventThree(String message);

        void onEventFour(String message);

        void onPairChanged(String key, String message);

        void onEventFive(String message);
    }
}
