/*
 * Parses an ad resource configuration from JSON into three levels: bundles, which hold groups,
 * which hold items. It also keeps a process-wide list of bundles that is saved to a key-value
 * store. loadConfig first asks AdInfo2 to clean up expired files. It then reads the enable flag
 * from the config and, when the flag is set, parses the bundle array and hands it to AdInfo2 to
 * preload on a TaskExecutor thread, reporting through a ResourceListener. loadFromStorage restores
 * the flag and the bundle list. addBundle and removeBundle change the list and rewrite the whole
 * serialized array each time.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.text.codec.util.TextDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.text.crypto.codec.StringDecoder;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.AdInfo2;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceManager {
    /**
     * A copy-on-write list lets callers iterate the bundles while addBundle or removeBundle change
     * them, because each write copies the backing array.
     */
    private static final List<ResourceBundle> resourceBundles =
            new CopyOnWriteArrayList<>();
    /**
     * This flag is static and public. loadConfig and loadFromStorage write it; preloadFromJson and
     * saveEnabled read it. It starts false, so nothing is preloaded until a config or a stored
     * value turns it on.
     */
    public static boolean enabled = false;

    /**
     * Returns at once unless enabled is already set, so callers must set the flag first, as
     * loadConfig does.
     */
    private static void preloadFromJson(JSONObject config, ResourceListener listener) {
        if (!enabled) {
            return;
        }

        // Parsing runs on the calling thread and only the preload is deferred. The list is final
        // so the anonymous runnable can capture it.
        final List<ResourceBundle> bundles = new ArrayList<>();
        JSONArray pkgs = config.optJSONArray(StringDecoder.decode(new byte[]{}, 109));
        if (pkgs != null) {
            for (int i = 0; i < pkgs.length(); i++) {
                JSONObject pkg = pkgs.optJSONObject(i);
                // Array entries that are not objects are skipped, so an array of an object, a
                // number and a null yields one bundle.
                if (pkg != null) {
                    bundles.add(new ResourceBundle(pkg));
                }
            }
        }

        // The preload runs on an executor thread, so listener callbacks may arrive after
        // loadConfig has returned.
        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 46)) {
            @Override
            public void run() {
                AdInfo2.getInstance().preload(bundles, listener);
            }
        });
    }

    public static void loadConfig(JSONObject config, ResourceListener listener) {
        // A null config leaves enabled unchanged and skips both cleanup and preload.
        if (config == null) {
            return;
        }

        // Cleanup runs before the flag is read, so it happens even when the new config disables
        // preloading.
        AdInfo2.getInstance().cleanupExpiredFiles(listener);

        // A missing key reads as false, so a config without it turns preloading off.
        enabled = config.optBoolean(TextDecoder.decode(new byte[]{}, 204), false);
        preloadFromJson(config, listener);
    }

    /**
     * Returns the live shared list, not a copy. Changes made through it are not written to the
     * store the way addBundle and removeBundle write them.
     */
    public static List<ResourceBundle> getResourceBundles() {
        return resourceBundles;
    }

    /**
     * Callback for bundle changes that is passed on to AdInfo2. ResourceManager never calls it
     * itself.
     */
    public interface ResourceListener {
        void onAdded(ResourceBundle bundle);

        void onRemoved(ResourceBundle bundle);
    }

    public static class ResourceBundle {
        private final List<ResourceGroup> groups = new ArrayList<>();
        private final String name;
        private final String id;

        /**
         * Missing string keys give empty strings through optString. A missing or non-array
         * resource list leaves the bundle with no groups.
         */
        public ResourceBundle(JSONObject pkg) {
            name = pkg.optString(TextDecoder.decode(new byte[]{}, 117));
            id = pkg.optString(StringDecoder.decode(new byte[]{}, 70));
            JSONArray resources = pkg.optJSONArray(StringDecoder.decode(new byte[]{}, 183));
            if (resources != null) {
                for (int i = 0; i < resources.length(); i++) {
                    JSONObject resource = resources.optJSONObject(i);
                    if (resource != null) {
                        groups.add(new ResourceGroup(resource));
                    }
                }
            }
        }

        /**
         * On JSONException the error is logged and the partly filled object is returned, so the
         * result is never null.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 107), name);
                json.put(TextDecoder.decode(new byte[]{}, 1), id);
                JSONArray resourcesArray = new JSONArray();
                for (ResourceGroup group : groups) {
                    resourcesArray.put(group.toJson());
                }
                json.put(StringDecoder.decode(new byte[]{}, 100), resourcesArray);
            } catch (JSONException e) {
                Logger2.error(e);
            }
            return json;
        }

        public List<ResourceGroup> getResources() {
            return groups;
        }

        /**
         * Returns null when the bundle has no groups, so callers must check before using it.
         */
        public ResourceGroup getFirstGroup() {
            if (groups.isEmpty()) {
                return null;
            } else {
                return groups.get(0);
            }
        }

        /**
         * With no groups the key is the name alone. Otherwise it is the name, a decoded separator
         * and the FileHashUtils.md5 digest of the first group's id: name "n" with first group id
         * "g" gives "n" + separator + md5("g").
         */
        public String getCacheKey() {
            String key = name;
            if (getFirstGroup() != null) {
                key += TextDecoder.decode(new byte[]{}, 20)
                        + FileHashUtils.md5(getFirstGroup().getId());
            }
            return key;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The middle level: a named group of ResourceItem entries, parsed and serialized the same way
     * as ResourceBundle.
     */
    public static class ResourceGroup {
        private final List<ResourceItem> items = new ArrayList<>();
        private final String name;
        private final String id;

        public ResourceGroup(JSONObject resource) {
            name = resource.optString(StringDecoder.decode(new byte[]{}, 238));
            id = resource.optString(TextDecoder.decode(new byte[]{}, 94));
            JSONArray resources = resource.optJSONArray(StringDecoder.decode(new byte[]{}, 220));
            if (resources != null) {
                for (int i = 0; i < resources.length(); i++) {
                    JSONObject nestedResource = resources.optJSONObject(i);
                    if (nestedResource != null) {
                        items.add(new ResourceItem(nestedResource));
                    }
                }
            }
        }

        /**
         * Returns the internal list itself, so changes made through it alter this group.
         */
        public List<ResourceItem> getItems() {
            return items;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 184), name);
                json.put(TextDecoder.decode(new byte[]{}, 253), id);
                JSONArray itemsArray = new JSONArray();
                for (ResourceItem item : items) {
                    itemsArray.put(item.toJson());
                }
                json.put(StringDecoder.decode(new byte[]{}, 39), itemsArray);
            } catch (JSONException e) {
                Logger2.error(e);
            }
            return json;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A single resource entry whose six fields are read once from JSON and never change.
     */
    public static class ResourceItem {
        private final String md5;
        private final long id;
        private final String url;
        private final String name;
        private final String type;
        private final String fileName;

        public ResourceItem(JSONObject resource) {
            // A missing id defaults to 0.
            id = resource.optLong(TextDecoder.decode(new byte[]{}, 136), 0);
            url = resource.optString(TextDecoder.decode(new byte[]{}, 168));
            name = resource.optString(TextDecoder.decode(new byte[]{}, 234));
            type = resource.optString(TextDecoder.decode(new byte[]{}, 54));
            fileName = resource.optString(StringDecoder.decode(new byte[]{}, 128));
            md5 = resource.optString(StringDecoder.decode(new byte[]{}, 103));
        }

        /**
         * Writes all six fields. Errors are logged and the partly filled object is returned.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, 99), id);
                json.put(StringDecoder.decode(new byte[]{}, 239), url);
                json.put(StringDecoder.decode(new byte[]{}, 158), name);
                json.put(TextDecoder.decode(new byte[]{}, 18), fileName);
                json.put(StringDecoder.decode(new byte[]{}, 167), md5);
                json.put(StringDecoder.decode(new byte[]{}, 169), type);
            } catch (JSONException e) {
                Logger2.error(e);
            }
            return json;
        }

        public String getMd5() {
            return md5;
        }

        public String getFileName() {
            return fileName;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Any failure is swallowed. The default empty string is not valid JSON array text, so a
     * missing list throws and is ignored, while enabled keeps the value already read.
     */
    public static void loadFromStorage(KeyValueStore store) {
        try {
            enabled = store.getBoolean(TextDecoder.decode(new byte[]{24, 45, 112, 30, 119, 42, 80, -98, -31, -1, -88, 66, 101, 90, 74, -66, 91, -80, 77, 77, -21, -100, 12, -93, -26}, 238), false);
            String configStr = store.getString(StringDecoder.decode(new byte[]{}, 228), "");
            JSONArray pkgs = new JSONArray(configStr);
            for (int i = 0; i < pkgs.length(); i++) {
                JSONObject pkg = pkgs.optJSONObject(i);
                if (pkg != null) {
                    ResourceBundle bundle = new ResourceBundle(pkg);
                    // Appends without clearing first, so a second call adds the stored bundles
                    // again.
                    resourceBundles.add(bundle);
                }
            }
        } catch (Exception e) {
            // Missing or malformed stored data is ignored.
        }
    }

    /**
     * Saves only the flag; the bundle list is written by addBundle and removeBundle.
     */
    public static void saveEnabled(KeyValueStore store) {
        store.put(TextDecoder.decode(new byte[]{}, 53), enabled);
    }

    /**
     * Synchronized with addBundle, so the array written to the store matches the list as it stands
     * after this one change.
     */
    public static synchronized void removeBundle(KeyValueStore store, ResourceBundle bundle) {
        List<ResourceBundle> pkgList = resourceBundles;
        // ResourceBundle does not override equals, so only the same instance is removed. With no
        // match the list stays as it was, but the store is still rewritten.
        pkgList.remove(bundle);
        JSONArray pkgs = new JSONArray();
        for (ResourceBundle resourcePkgData : pkgList) {
            pkgs.put(resourcePkgData.toJson());
        }
        store.put(StringDecoder.decode(new byte[]{}, 6), pkgs.toString());
    }

    /**
     * Does not check for duplicates. Each call serializes every bundle, so the cost grows with the
     * size of the list.
     */
    public static synchronized void addBundle(KeyValueStore store, ResourceBundle bundle) {
        List<ResourceBundle> pkgList = resourceBundles;
        pkgList.add(bundle);
        JSONArray pkgs = new JSONArray();
        for (ResourceBundle resourcePkgData : pkgList) {
            pkgs.put(resourcePkgData.toJson());
        }
        store.put(StringDecoder.decode(new byte[]{}, 38), pkgs.toString());
    }
}
