/*
 * Parses a JSON configuration into three lists and answers lookups that join them: groups that
 * hold items, placements, and rotations. load reads a JSON asset first and, unless that config
 * parses and is enabled, tries a string taken from an XML file in the app's files directory.
 * parse2 accepts a config only when the groups, placements and rotations arrays are all present
 * and non-empty. Lookups go from a placement, by its id, to the rotation of that name, then match
 * the rotation's id strings against item fields in each group. A nested JSON section is kept in
 * the static rawJson, which the static getters parse again on every call.
 */
package app.config.parse;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.text.codec.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.security.strings.codec.impl.TextDecoder;
import app.util2.AppLog2;
import app.util2.JsonOptHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RemoteConfig {

    /**
     * These lists are final and reused: parseGroups, parsePlacements and parseRotations clear them
     * before refilling, so a second parse replaces the entries instead of appending to them.
     */
    private final GroupList groups = new GroupList();
    private final PlacementList placements = new PlacementList();
    private final RotationList rotations = new RotationList();

    private String version;
    /**
     * Stays false unless the parsed JSON holds the flag key with integer value 1; load uses it to
     * decide whether the asset config is returned without trying the XML file.
     */
    private boolean enabled = false;
    private String title = "";

    /**
     * Replaced by parseJson only when the parsed JSON contains the matching key; otherwise the
     * initial decoded value is kept.
     */
    private String baseUrl = TextDecoder.decode(new byte[]
            {}, 112);


    /**
     * Holds the full JSON text, set only by parse2 after a successful parse, so it is null on an
     * instance whose parse did not succeed.
     */
    private String source;

    /**
     * Static, so it is shared by every RemoteConfig instance and holds whatever the most recent
     * parseJson stored, even if parse2 then rejected that config. It starts as "", and while it is
     * empty the static getters return their cached values without parsing.
     */
    private static String rawJson = "";

    public String getSource() {
        return source;
    }


    /**
     * Each of these static caches keeps the last value its getter read. A getter overwrites its
     * field only when rawJson is non-empty and parses; if parsing throws, the earlier value is
     * returned unchanged.
     */
    private static int priority;
    private static int interval;
    private static int ttl;
    private static String url = "";

    private static int count;

    private static int limit;
    private static int delay;
    private static int maxCount;
    private static int timeout;

    public PlacementList getPlacements() {
        return placements;
    }

    public String getTitle() {
        return title;
    }

    /**
     * optString yields "" when the key is missing, so a non-empty rawJson without that key resets
     * the cached url to "" instead of keeping an older value.
     */
    public static String getUrl() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                url = json.optString(StringDecoder.decode(new byte[]
                        {}, 65));
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]
                        {}, 95), StringDecoder.decode(new byte[]
                        {}, 100) + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }


    public String getRawJson() {
        return rawJson;
    }

    /**
     * optInt yields 0 for a missing or non-numeric key, so a rawJson without this key sets limit
     * back to 0; with rawJson empty the previous limit, initially 0, is returned.
     */
    public static int getLimit() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                limit = json.optInt(StringDecoder.decode(new byte[]
                        {}, 222));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 73), TextDecoder.decode(new byte[]
                        {}, 71) + limit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return limit;
    }

    /**
     * Same read-and-cache pattern as getLimit, with the value stored in the static delay field.
     */
    public static int getDelay() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                delay = json.optInt(TextDecoder.decode(new byte[]
                        {}, 112));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 10), StringDecoder.decode(new byte[]
                        {}, 29) + delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return delay;
    }

    /**
     * Same pattern: the static count is refreshed from rawJson on each call and survives a parse
     * failure.
     */
    public static int getCount() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                count = json.optInt(TextDecoder.decode(new byte[]
                        {}, 88));
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]
                        {}, 72), TextDecoder.decode(new byte[]
                        {}, 219) + count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }


    /**
     * Same pattern, caching into maxCount; a value that overflows int is left to optInt's own
     * conversion.
     */
    public static int getMaxCount() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                maxCount = json.optInt(TextDecoder.decode(new byte[]
                        {}, 161));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 141), TextDecoder.decode(new byte[]
                        {}, 128) + maxCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return maxCount;
    }

    /**
     * Same pattern, caching into priority.
     */
    public static int getPriority() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                priority = json.optInt(StringDecoder.decode(new byte[]
                        {}, 18));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 165), StringDecoder.decode(new byte[]
                        {}, 26) + priority);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return priority;
    }

    /**
     * Same pattern, caching into interval.
     */
    public static int getInterval() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                interval = json.optInt(TextDecoder.decode(new byte[]
                        {}, 255));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 1), TextDecoder.decode(new byte[]
                        {}, 151) + interval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return interval;
    }

    /**
     * Same pattern, caching into ttl.
     */
    public static int getTtl() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                ttl = json.optInt(StringDecoder.decode(new byte[]
                        {}, 16));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 208), StringDecoder.decode(new byte[]
                        {}, 138) + ttl);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ttl;
    }

    /**
     * Same pattern, caching into timeout.
     */
    public static int getTimeout() {
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                timeout = json.optInt(StringDecoder.decode(new byte[]
                        {}, 75));
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]
                        {}, 67), TextDecoder.decode(new byte[]
                        {}, 57) + timeout);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timeout;
    }

    /**
     * Unlike the getters above, this uses a local variable, so it returns 0 whenever rawJson is
     * empty or fails to parse rather than an earlier result.
     */
    public static int getRetries() {
        int retries = 0;
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                retries = json.optInt(StringDecoder.decode(new byte[]
                        {}, 69));
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]
                        {}, 13), StringDecoder.decode(new byte[]
                        {}, 230) + retries);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retries;
    }

    /**
     * Like getRetries, no value is cached; the result is 0 when rawJson is empty, unparsable or
     * lacks the key.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                JSONObject json = new JSONObject(rawJson);
                versionCode = json.optInt(StringDecoder.decode(new byte[]
                        {}, 135));
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]
                        {}, 201), StringDecoder.decode(new byte[]
                        {}, 58) + versionCode);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public GroupList getGroups() {
        return groups;
    }


    public RotationList getRotations() {
        return rotations;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The first group whose name equals n ignoring case wins. A null n never matches, because
     * equalsIgnoreCase(null) is false, so the result is null.
     */
    public static class GroupList extends ArrayList<Group> {
        public Group findGroup(String n) {
            for (int i = 0; i < size(); i++) {
                Group g = get(i);
                if (Group.getName(g).equalsIgnoreCase(n)) return g;
            }
            return null;
        }
    }

    /**
     * A non-static inner class, so each list belongs to its enclosing RemoteConfig. Lookup returns
     * the first placement whose name matches ignoring case, or null.
     */
    public class PlacementList extends ArrayList<Placement> {
        public Placement findPlacement(String n) {
            for (int i = 0; i < size(); i++) {
                Placement p = get(i);
                if (Placement.getName(p).equalsIgnoreCase(n)) return p;
            }
            return null;
        }
    }

    /**
     * Matches the argument against each rotation's name. collectItems and pickItem pass a
     * placement's id here, so a placement reaches a rotation only when its id equals that
     * rotation's name ignoring case.
     */
    public static class RotationList extends ArrayList<Rotation> {
        public Rotation findRotation(String id) {
            for (int i = 0; i < size(); i++) {
                Rotation r = get(i);
                if (Rotation.getName(r).equalsIgnoreCase(id)) return r;
            }
            return null;
        }
    }

    /**
     * Holds a list of id strings and an optional weights list. pickItem reads the two by the same
     * index, so weights[i] is the weight of ids[i].
     */
    public static class Rotation {
        private final ArrayList<Integer> weights = new ArrayList<>();
        private String name;

        public String getName() {
            return name;
        }

        private final ArrayList<String> ids = new ArrayList<>();

        public ArrayList<String> getIds() {
            return ids;
        }

        public ArrayList<Integer> getWeights() {
            return weights;
        }

        /**
         * name falls back to "". If the ids array is missing, getJSONArray throws, the catch skips
         * the weights, and ids stays empty. If an element fails partway, the entries added before
         * it remain. The method returns true in every case, so parseRotations keeps every rotation
         * object it reads.
         */
        public boolean parseJson(JSONObject obj) {
            name = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 165), "");
            try {
                JSONArray arr = obj.getJSONArray(TextDecoder.decode(new byte[]
                        {90, 81, 120, 113, 70, 65, 61, 61, 10}, 83));
                for (int i = 0; i < arr.length(); i++) {
                    ids.add(arr.getString(i));
                }
                if (obj.has(StringDecoder.decode(new byte[]
                        {}, 134))) {
                    JSONArray warr = obj.getJSONArray(StringDecoder.decode(new byte[]
                            {}, 125));
                    for (int i = 0; i < warr.length(); i++) {
                        weights.add(warr.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * These raw-typed accessors return the internal lists themselves, so callers cast
         * elements: pickItem casts weights to Integer and ids to String.
         */
        public static ArrayList getIds(Rotation rotation) {
            return rotation.ids;
        }

        public static ArrayList getWeights(Rotation rotation) {
            return rotation.weights;
        }

        public static String getName(Rotation rotation) {
            return rotation.name;
        }
    }

    /**
     * Built from one JSON object; parseItems stamps this group's name onto each item, which
     * filterItems later compares.
     */
    public static class Group {

        public static String getName(Group group) {
            return group.name;
        }

        private String name;
        private String type;
        private String label;
        private final ArrayList<Item> items = new ArrayList<>();

        public String getName() {
            return name;
        }

        public String getType2() {
            return type;
        }

        public String getLabel() {
            return label;
        }

        public ArrayList<Item> getItems() {
            return items;
        }

        /**
         * Compares the argument with each item's format field ignoring case and returns the first
         * match, or null when none matches or the list is empty.
         */
        public Item findItem(String format) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {

                    Item f = items.get(i);
                    if (Item.getFormat(f).equalsIgnoreCase(format)) {
                        return f;
                    }
                }
            }
            return null;
        }

        /**
         * Despite its name, this compares the argument with the item's type field, the same field
         * findItemsByName tests.
         */
        public Item findItemByFormat(String format) {
            for (int i = 0; i < items.size(); i++) {
                Item f = items.get(i);
                if (Item.getType3(f).equalsIgnoreCase(format)) {
                    return f;
                }
            }
            return null;
        }

        /**
         * Compares the argument with each item's imageUrl field. collectItems and pickItem pass
         * rotation id strings here, so those ids select items by that field.
         */
        public Item findItemByGroup(String group) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {

                    Item f = items.get(i);
                    if (Item.getImageUrl(f).equalsIgnoreCase(group)) {
                        return f;
                    }
                }
            }
            return null;
        }

        /**
         * Returns every item whose type equals name ignoring case; a null or empty name gives an
         * empty list, never null.
         */
        public ArrayList<Item> findItemsByName(String name) {
            ArrayList<Item> list = new ArrayList<>();
            if (!TextUtils.isEmpty(name)) {

                for (int i = 0; i < items.size(); i++) {
                    Item f = items.get(i);
                    if (Item.getType3(f).equalsIgnoreCase(name)) {
                        list.add(f);
                    }
                }
            }
            return list;
        }

        /**
         * Must run after parseJson has set name, because each item copies the group name at
         * creation. A bad array entry is skipped on its own through the catch, and Item.parseJson
         * returns true, so every readable entry is added.
         */
        public void parseItems(JSONArray arr) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    Item f = new Item();
                    Item.setGroupName(f, name);
                    if (f.parseJson(arr.getJSONObject(i))) {
                        items.add(f);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns false only when the items key is absent, which makes parseGroups drop the group.
         * An empty items array, or an error while reading it, still returns true, so the group is
         * kept with no items.
         */
        public boolean parseJson(JSONObject obj) {
            name = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 209), "");
            type = JsonOptHelper.getStringOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 193), "");
            label = JsonOptHelper.getStringOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 154), "");
            if (obj.has(StringDecoder.decode(new byte[]
                    {}, 211))) {
                try {
                    JSONArray arr = obj.getJSONArray(StringDecoder.decode(new byte[]
                            {}, 48));
                    parseItems(arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                return false;
            }
            return true;
        }
    }

    /**
     * Parsed from one placement object. weight defaults to 100 and acts in pickItem as a percent
     * chance of serving anything.
     */
    public static class Placement {
        public static String getId(Placement placement) {
            return placement.id;
        }

        public static int getWeight(Placement placement) {
            return placement.weight;
        }

        public static String getName(Placement placement) {
            return placement.name;
        }

        private String name;
        private String type;
        private String id;
        private int weight;
        private final HashMap<String, String> params = new HashMap<>();
        private HashMap<String, String> extras = null;
        private String[] tags = null;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public HashMap<String, String> getExtras() {
            return extras;
        }

        /**
         * Falls back to id when no tags string was parsed.
         */
        public String getFirstTag() {
            if (tags != null && tags.length > 0) {
                return tags[0];
            } else {
                return id;
            }
        }

        /**
         * Fills params with name, type, id, weight as text, the joined tags and every extras
         * entry. Extras are put last, so an extras key equal to a fixed key overwrites that fixed
         * value in params.
         */
        public boolean parseJson(JSONObject obj) {
            name = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 63), "");
            type = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 239), "");
            id = JsonOptHelper.getStringOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 146), "");
            weight = JsonOptHelper.getIntOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 112), 100);

            String tags2 = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 187), "");
            // tags stays null when the string is missing or empty. String.split treats the decoded
            // separator as a regular expression.
            if (!TextUtils.isEmpty(tags2)) {
                tags = tags2.split(StringDecoder.decode(new byte[]
                        {}, 178));
            }

            params.put(StringDecoder.decode(new byte[]
                    {}, 22), name);
            params.put(TextDecoder.decode(new byte[]
                    {}, 190), type);
            params.put(StringDecoder.decode(new byte[]
                    {}, 97), id);
            params.put(StringDecoder.decode(new byte[]
                    {}, 127), weight + "");

            // Each tag is followed by the separator, then one trailing character is cut. Tags x
            // and y give "x"+sep+"y"+sep and then lose the last character, which removes the whole
            // trailing separator only when sep is a single character.
            if (tags != null) {
                String ts = "";
                for (String tag : tags) {
                    ts += tag;
                    ts += StringDecoder.decode(new byte[]
                            {}, 117);
                }
                ts = ts.substring(0, ts.length() - 1);
                params.put(StringDecoder.decode(new byte[]
                        {}, 226), ts);
            }

            // extras is created only when this key is present, so getExtras returns null for
            // placements without it. Each entry is copied into both extras and params.
            if (obj.has(StringDecoder.decode(new byte[]
                    {}, 0))) {
                try {
                    extras = new HashMap<>();
                    JSONObject exObj = obj.getJSONObject(StringDecoder.decode(new byte[]
                            {}, 13));
                    JSONArray names = exObj.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            extras.put(names.getString(i), exObj.getString(names.getString(i)));
                            params.put(names.getString(i), exObj.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Returns "" rather than null for a key that was never stored.
         */
        public String getParam(String key) {
            if (params.containsKey(key)) {
                return params.get(key);
            }
            return "";
        }
    }

    /**
     * Holds one item's fields. width and height are -1 when the JSON omits them, and groupName is
     * filled by Group.parseItems rather than by parseJson.
     */
    public static class Item {
        private String groupName;
        private String type;
        private String format;
        private String clickUrl;
        private String adUnitId;
        private String imageUrl;
        private int width;
        private int height;


        public String getType() {
            return type;
        }

        public static String getType3(Item item) {
            return item.type;
        }

        public String getFormat() {
            return format;
        }

        /**
         * Returns the owning group's name set through setGroupName, not the clickUrl field;
         * getLandingUrl returns clickUrl.
         */
        public String getClickUrl() {
            return groupName;
        }

        public static String getFormat(Item instance) {
            return instance.format;
        }

        public static String getGroupName(Item group) {
            return group.groupName;
        }

        /**
         * Sets the item's group name and returns the same name that was passed in.
         */
        public static String setGroupName(Item group, String name) {
            group.groupName = name;
            return name;
        }

        public static String getImageUrl(Item group) {
            return group.imageUrl;
        }

        /**
         * Missing string keys become "" and missing sizes become -1. The method returns true in
         * every case, so Group.parseItems keeps every item it reads.
         */
        public boolean parseJson(JSONObject obj) {

            format = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 75), "");
            type = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 93), "");
            adUnitId = JsonOptHelper.getStringOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 143), "");
            imageUrl = JsonOptHelper.getStringOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 149), "");

            width = JsonOptHelper.getIntOrDefault(obj, StringDecoder.decode(new byte[]
                    {}, 232), -1);
            height = JsonOptHelper.getIntOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 114), -1);

            clickUrl = JsonOptHelper.getStringOrDefault(obj, TextDecoder.decode(new byte[]
                    {}, 126), "");

            return true;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public String getLandingUrl() {
            return clickUrl;
        }

        /**
         * Overwrites the value that getLandingUrl returns.
         */
        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }

    /**
     * Returns null for a null or empty string, or when parseJson does not find non-empty groups,
     * placements and rotations arrays. source is recorded only on success.
     */
    public static RemoteConfig parse2(String json) {
        if (TextUtils.isEmpty(json)) return null;
        RemoteConfig cfg = new RemoteConfig();
        if (cfg.parseJson(json)) {
            cfg.source = json;
            return cfg;
        } else {
            return null;
        }

    }

    /**
     * Each section is optional on its own, but the result needs all three arrays. A JSONException
     * at any step skips the rest of the steps, keeps whatever was already filled, and returns the
     * flags set so far. For example, if groups and placements parse and the rotations read throws,
     * hasRotations stays false and parse2 returns null.
     */
    private boolean parseJson(String json) {
        boolean hasGroups = false;
        boolean hasPlacements = false;
        boolean hasRotations = false;
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has(StringDecoder.decode(new byte[]
                    {}, 252))) {
                hasGroups = parseGroups(obj.getJSONArray(TextDecoder.decode(new byte[]
                        {}, 253)));
            }
            if (obj.has(StringDecoder.decode(new byte[]
                    {}, 27))) {
                hasPlacements = parsePlacements(obj.getJSONArray(TextDecoder.decode(new byte[]
                        {}, 209)));
            }
            if (obj.has(TextDecoder.decode(new byte[]
                    {}, 18))) {
                hasRotations = parseRotations(obj.getJSONArray(TextDecoder.decode(new byte[]
                        {}, 84)));
            }

            // getInt throws when the value is not numeric, which stops the parse there. Only the
            // value 1 enables the config: 0 or 2 both leave enabled false.
            if (obj.has(StringDecoder.decode(new byte[]
                    {}, 117))) {
                enabled = obj.getInt(TextDecoder.decode(new byte[]
                        {}, 157)) == 1;
            }

            if (obj.has(TextDecoder.decode(new byte[]
                    {}, 196))) {
                baseUrl = obj.getString(TextDecoder.decode(new byte[]
                        {}, 129));
            }
            if (obj.has(TextDecoder.decode(new byte[]
                    {}, 8))) {
                title = obj.getString(StringDecoder.decode(new byte[]
                        {}, 219));
            }
            if (obj.has(TextDecoder.decode(new byte[]
                    {}, 150))) {
                version = obj.getString(TextDecoder.decode(new byte[]
                        {}, 112));
            }

            // The value is itself a JSON string and is parsed again. rawJson takes one of its
            // fields through optString, so a missing field sets the shared rawJson to "". This
            // happens even for a config that parse2 later rejects.
            if (obj.has(StringDecoder.decode(new byte[]
                    {}, 158))) {
                String cfg = obj.getString(TextDecoder.decode(new byte[]
                        {}, 164));
                if (!TextUtils.isEmpty(cfg)) {
                    JSONObject cfgObj = new JSONObject(cfg);
                    rawJson = cfgObj.optString(TextDecoder.decode(new byte[]
                            {}, 30));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasGroups && hasPlacements && hasRotations;
    }

    /**
     * Returns true whenever the array has elements, even if none became a group. For example,
     * three objects that all lack the items key give true with an empty groups list.
     */
    private boolean parseGroups(JSONArray arr) {
        groups.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                Group g = new Group();
                if (g.parseJson(arr.getJSONObject(i))) groups.add(g);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr.length() > 0;
    }

    /**
     * As with groups, true depends only on the array length; Placement.parseJson returns true, so
     * only entries whose getJSONObject throws are skipped.
     */
    private boolean parsePlacements(JSONArray arr) {
        placements.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                Placement p = new Placement();
                if (p.parseJson(arr.getJSONObject(i))) placements.add(p);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr.length() > 0;
    }

    /**
     * Same length-based result; a rotation whose ids failed to parse is still added, with empty
     * lists.
     */
    private boolean parseRotations(JSONArray arr) {
        rotations.clear();
        for (int i = 0; i < arr.length(); i++) {
            try {
                Rotation r = new Rotation();
                if (r.parseJson(arr.getJSONObject(i))) rotations.add(r);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arr.length() > 0;
    }

    /**
     * For each rotation id, it asks every group and adds whatever comes back, including null for a
     * group without a match. Two ids and three groups give six entries, some possibly null. The
     * filterItems overloads skip those nulls.
     */
    public ArrayList<Item> collectItems(String placement) {
        ArrayList<Item> list = new ArrayList<>();
        Placement pl = placements.findPlacement(placement);
        if (pl == null) return list;
        Rotation r = rotations.findRotation(Placement.getId(pl));
        if (r == null) return list;
        for (int i = 0; i < Rotation.getIds(r).size(); i++) {
            for (int j = 0; j < groups.size(); j++) {
                if (groups.get(j) != null)
                    list.add(groups.get(j).findItemByGroup((String) Rotation.getIds(r).get(i)));
            }
        }
        return list;
    }

    /**
     * Keeps the non-null collected items whose group name and type both match ignoring case; a
     * null groupName or type matches nothing.
     */
    public ArrayList<Item> filterItems(String placement, String groupName, String type) {
        ArrayList<Item> items = collectItems(placement);
        ArrayList<Item> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item != null && Item.getGroupName(item).equalsIgnoreCase(groupName)
                    && Item.getType3(item).equalsIgnoreCase(type)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Same as the three-argument overload without the type test.
     */
    public ArrayList<Item> filterItems(String placement, String groupName) {
        ArrayList<Item> items = collectItems(placement);
        ArrayList<Item> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item != null && Item.getGroupName(item).equalsIgnoreCase(groupName)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Matches the group name exactly and case-sensitively, unlike findGroupItem. It returns null
     * when no group matches, but an empty list when the group exists and none of its items have
     * that type.
     */
    public ArrayList<Item> findGroupItems(String groupName, String type) {
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null && Group.getName(groups.get(i)).equals(groupName)) {
                    return groups.get(i).findItemsByName(type);
                }
            }
        }
        return null;
    }

    /**
     * Lowercases both names before comparing, and returns null at once when there are no groups or
     * either argument is null or empty.
     */
    public Item findGroupItem(String groupName, String format) {
        if (groups.size() > 0 && !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(format)) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null
                        && Group.getName(groups.get(i)).toLowerCase().equals(groupName.toLowerCase())) {
                    return groups.get(i).findItem(format);
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the placement is unknown, when the weight check fails, or when no rotation
     * carries the placement's id as its name.
     */
    public Item pickItem(String placement) {

        Placement pl = placements.findPlacement(placement);
        if (pl == null) {
            return null;
        }
        // Math.random() is in [0, 1), so weight 100 always passes, and weight 30 returns null
        // whenever the draw exceeds 30, about 70% of calls.
        if (Placement.getWeight(pl) < Math.random() * 100) {
            return null;
        }
        Rotation rotation = rotations.findRotation(Placement.getId(pl));
        if (rotation == null) {
            return null;
        }

        // weighted random choice among the rotation's ids
        int choose = 0;
        // Weighted selection runs only when the placement id contains the decoded marker and
        // weights exist; otherwise index 0 is used. With weights [1, 3], sum is 4 and rand lies in
        // [0, 4): rand 0.5 selects index 0, while rand 2.7 passes the running total 1, reaches 4
        // and selects index 1.
        if (Placement.getId(pl).contains(StringDecoder.decode(new byte[]
                {}, 205)) && Rotation.getWeights(rotation).size() > 0) {
            double sum = 0;
            for (int i = 0; i < Rotation.getWeights(rotation).size(); i++) {
                sum += (Integer) Rotation.getWeights(rotation).get(i);
            }
            double rand = Math.random() * sum;
            sum = 0;
            for (int i = 0; i < Rotation.getWeights(rotation).size(); i++) {
                sum += (Integer) Rotation.getWeights(rotation).get(i);
                if (sum >= rand) {
                    choose = i;
                    break;
                }
            }
        }


        // An index chosen from a weights list longer than ids fails this check and yields null.
        // Otherwise only the first non-null group is searched, and its result is returned even
        // when it is null.
        if (Rotation.getIds(rotation).size() > choose) {
            String group = (String) Rotation.getIds(rotation).get(choose);
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null) {
                    return groups.get(i).findItemByGroup(group);
                }
            }
        }
        return null;
    }

    /**
     * Reads a file in the app's files directory and returns the text content of the first element
     * with the decoded tag. Any failure, such as a missing file, bad XML or an absent element,
     * returns null, which parse2 then turns into null.
     */
    private static String readXmlFallback(@NonNull Context ctx) {
        String xmlPath = ctx.getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]
                {}, 33);
        File xmlFile = new File(xmlPath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Refuse DTDs and entity expansion; parsers without the feature keep their defaults
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // With this off, entity references are left as reference nodes rather than replaced by
        // their content.
        factory.setExpandEntityReferences(false);
        try (FileInputStream fis = new FileInputStream(xmlFile)) {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(fis);
            Element root = doc.getDocumentElement();
            NodeList r = root.getElementsByTagName(TextDecoder.decode(new byte[]
                    {}, 75));
            Element node = (Element) r.item(0);
            if (node != null) {
                return node.getTextContent();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the asset's text as UTF-8, or null when it is absent or unreadable. Only the root
     * asset listing is searched, and for an exact name.
     */
    private static String readAssetJson(@NonNull Context ctx) {
        InputStream is;
        String file = StringDecoder.decode(new byte[]
                {}, 134);
        try {
            // Assets klasöründeki dosya listesini al
            String[] files = ctx.getAssets().list("");
            boolean fileExists = false;

            // Dosyanın varlığını kontrol et
            if (files != null) {
                for (String f : files) {
                    if (f.equals(file)) {
                        fileExists = true;
                        break;
                    }
                }
            }

            // Dosya varsa oku
            if (fileExists) {
                is = ctx.getAssets().open(file);
                // The buffer is sized from available() and filled by a single read call, so the
                // string holds whatever that one call returned.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The asset config is returned at once only when it parsed and is enabled. Otherwise the XML
     * string is tried, and if that also fails the asset config is returned anyway, disabled or
     * null. Each parse2 call may rewrite the static rawJson, so the static getters then read the
     * section from the last config parsed, which can differ from the config returned.
     */
    public static RemoteConfig load(@NonNull Context ctx) {
        RemoteConfig cfg = parse2(readAssetJson(ctx));
        if (cfg != null && cfg.enabled) {
            return cfg;
        }

        RemoteConfig fallback = parse2(readXmlFallback(ctx));
        if (fallback != null) return fallback;
        return cfg;
    }
}
