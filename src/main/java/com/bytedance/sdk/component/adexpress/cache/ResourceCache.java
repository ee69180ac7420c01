/*
 * Static entry points over the template cache that serve cached resource files and read or refresh
 * stored ad entries. loadResource turns a resource name into a file in TemplateCache's directory
 * by trying, in order, a child node's resource list, the extra-info name pairs and the top-level
 * resource list; the two list lookups also verify a hash. The matching file is wrapped in a
 * WebResourceResponse, with a type code recording where it was found or what was missing. The ad
 * methods delegate to AdCacheManager and stamp each entry read with the current time, so
 * trimToLimit evicts the entries read least recently.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.common.AdTypes;
import com.bytedance.sdk.component.adexpress.common.Scheduler2;
import com.bytedance.sdk.component.adexpress.model.AdEntry;
import com.bytedance.sdk.component.adexpress.model.AdRequest;
import com.bytedance.sdk.component.adexpress.model.TemplateNode;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 缓存工具类
 */
public class ResourceCache {

    /**
     * Held only around the save in saveAdAsync; updateTimestamps saves without taking it.
     */
    public static Object lock = new Object();

    /**
     * Reports TemplateCache.isCached(). Until that is true, hasResource, hasResourceInMap,
     * getValidResourceFile and findResourceFile all return false or null.
     */
    public static boolean isEnabled() {
        return TemplateCache.getInstance().isCached();
    }

    public static String getVersion() {
        return TemplateDbCache.getTableName();
    }

    public static TemplateNode getCurrentConfig() {
        return TemplateCache.getInstance().getTemplate();
    }

    /**
     * Deletes the template file first, then removes the cache directory's parent, or the directory
     * itself when it has no parent. A missing directory stops the method after the file delete,
     * and any Throwable is swallowed.
     */
    public static void clearCache() {
        try {
            TemplateStore.deleteFile();
            File cacheDir = TemplateCache.resolveCacheDir();
            if (cacheDir == null || !cacheDir.exists()) {
                return;
            }
            if (cacheDir.getParentFile() != null) {
                FileUtils.deleteFile(cacheDir.getParentFile());
            } else {
                FileUtils.deleteFile(cacheDir);
            }
        } catch (Throwable th) {
            return;
        }
    }

    public static void refreshEntries(Set<AdEntry> entries) {
        updateTimestamps(entries);
    }

    /**
     * Still called by getResourceValue when no parent id is given.
     */
    @Deprecated
    private static String getDefaultVersion() {
        TemplateNode tree = getCurrentConfig();
        if (tree == null) {
            return null;
        }
        return tree.getName();
    }

    /**
     * Matches resourceName against the second element of each extra-info pair and returns the file
     * named by the first element. Unlike the list lookups, it checks neither isEnabled nor any
     * hash.
     */
    private static File findFileByKey(String resourceName) {
        TemplateNode tree = getCurrentConfig();
        if (tree == null) {
            return null;
        }
        TemplateNode.ExtraInfo extraInfo = tree.getExtra();
        if (extraInfo == null) {
            return null;
        }
        List<Pair<String, String>> pairs = extraInfo.getPairs();
        if (pairs != null && pairs.size() > 0) {
            for (Pair<String, String> pair : pairs) {
                if (pair.second != null && pair.second.equals(resourceName)) {
                    return new File(TemplateCache.resolveCacheDir(), pair.first);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Checks membership in the top-level resource list only. Null entries are skipped, and
     * TextUtils.equals makes a null key match a resource whose name is null.
     */
    private static boolean hasResource(String key) {
        if (!isEnabled()) {
            return false;
        }
        TemplateNode tree = getCurrentConfig();
        if (tree == null) {
            return false;
        }
        List<TemplateNode.TemplateResource> resources = tree.getResources();
        if (resources == null) {
            return false;
        }
        for (TemplateNode.TemplateResource res : resources) {
            if (res != null && TextUtils.equals(key, res.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file on disk is named by the md5 of the resource name. It is returned only when its file
     * hash equals resource.getUrl().
     */
    private static File getValidResourceFile(String resourceName) {
        File file = null;
        if (!isEnabled()) {
            return file;
        }
        List<TemplateNode.TemplateResource> resources = getCurrentConfig().getResources();
        for (TemplateNode.TemplateResource resource : resources) {
            // find config resource
            if (resource.getName() == null || !resource.getName().equals(resourceName)) {
                continue;
            }
            String hash = FileHashUtils.md5(resource.getName());
            File resFile = new File(TemplateCache.resolveCacheDir(), hash);
            String fileHash = FileHashUtils.hashFile(resFile);
            if (resource.getUrl() != null && resource.getUrl().equals(fileHash)) {
                file = resFile;
            }
            // The first entry whose name matches ends the search even when its hash check fails,
            // so later entries with the same name are never tried.
            break;
        }
        return file;
    }

    /**
     * Calling getInstance forces the TemplateCache singleton to be created.
     */
    public static void initCache() {
        TemplateCache.getInstance();
    }

    /**
     * An empty versionTag falls back to the config's tag inside cacheAd.
     */
    public static void cacheRequest(AdRequest adRequest) {
        AdCacheManager.getInstance().cacheAd(adRequest, adRequest.versionTag);
    }

    /**
     * Returns the entries stored under prefix. When the set is non-empty their timestamps are
     * refreshed: through Scheduler2 when updateTimeOnly is true, otherwise inline before
     * returning.
     */
    public static Set<AdEntry> loadAds(String prefix, boolean updateTimeOnly) {
        Set<AdEntry> entries = AdCacheManager.getInstance().getAdsByKey(prefix);
        // update last time
        if (entries != null && entries.size() > 0) {
            if (updateTimeOnly) {
                Scheduler2.schedule(
                        new NamedRunnable(StringDecoder.decode(new byte[]{}, 5)) {
                            @Override
                            public void run() {
                                refreshEntries(entries);
                            }
                        },
                        5);
            } else {
                updateTimestamps(entries);
            }
        }
        return entries;
    }

    /**
     * True only when the array is present and non-empty and every element is an object with a
     * non-empty value under the inner key. Examples: an empty array gives false, and a single
     * non-object element gives false. Any exception also yields false.
     */
    public static boolean hasValidItems(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            // Iterate over items array
            org.json.JSONArray items =
                    json.optJSONArray(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 109));
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObj = items.optJSONObject(i);
                    if (itemObj == null) {
                        return false;
                    }
                    Object valObj =
                            itemObj.opt(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 23));
                    if (valObj == null || TextUtils.isEmpty(valObj.toString())) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Stamps each entry with the current time and saves it with the flag true. A Throwable stops
     * the loop at that entry, so the entries after it keep their old timestamps.
     */
    private static void updateTimestamps(Set<AdEntry> entries) {
        try {
            for (AdEntry ent : entries) {
                ent.timestamp(System.currentTimeMillis());
                TemplateDbCache.getInstance().save(ent, true);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * The returned entry already carries the new timestamp in memory. It is written to storage
     * later by saveAdAsync.
     */
    public static AdEntry getAd(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        AdEntry result = AdCacheManager.getInstance().getAd(id);
        if (result != null) {
            result.timestamp(System.currentTimeMillis());
            saveAdAsync(result);
        }
        return result;
    }

    private static void saveAdAsync(final AdEntry ad) {
        Scheduler2.schedule(
                new NamedRunnable(StringDecoder.decode(new byte[]{}, 104)) {
                    @Override
                    public void run() {
                        // update last time
                        synchronized (lock) {
                            TemplateDbCache.getInstance().save(ad, true);
                        }
                    }
                },
                10);
    }

    /**
     * A later setType overrides an earlier one. A file found in the child list sets 1, through the
     * pairs 3, and through the verified top-level list 2. Then, with a parentId, a name missing
     * from the child list sets 4; without one, a name missing from the top-level list sets 6.
     * Example: no parentId and a name found only through the pairs gives 3, then 6, yet the
     * response is still filled from that file.
     */
    public static CacheResult loadResource(
            String name, AdTypes.ResourceType info, String sub, String parentId) {
        CacheResult result = new CacheResult();
        File file = null;
        if (!TextUtils.isEmpty(parentId)) {
            file = findResourceFile(parentId, name);
            if (file != null) {
                result.setType(1);
            }
        }
        if (file == null) {
            file = findFileByKey(name);
            if (file != null) {
                result.setType(3);
            }
        }
        if (file == null) {
            file = getValidResourceFile(name);
            if (file != null) {
                result.setType(2);
            }
        }
        if (!TextUtils.isEmpty(parentId)) {
            if (!hasResourceInMap(name, parentId)) {
                result.setType(4);
            }
        } else {
            if (!hasResource(name)) {
                result.setType(6);
            }
        }
        result.getType();
        // The response is set only when a file was found. The open FileInputStream is handed to
        // the WebResourceResponse and not closed here. If the stream cannot be opened, the error
        // is logged and the result keeps its type with no response.
        if (file != null) {
            try {
                result.setResponse(
                        new WebResourceResponse(
                                info.getType(),
                                app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 184),
                                new FileInputStream(file)));
            } catch (Throwable t) {
                Logger2.logError(
                        app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 53),
                        StringDecoder.decode(new byte[]{}, 113),
                        t);
            }
        }
        return result;
    }

    /**
     * Performs the same name and hash check as getValidResourceFile, but within the child node
     * keyed by parentId. It returns null when the cache is not enabled, there is no config, the
     * config has no children, or the parentId is unknown.
     */
    private static File findResourceFile(String parentId, String resourceName) {
        File file = null;
        TemplateNode tree = getCurrentConfig();
        if (tree == null || !isEnabled()) {
            return file;
        }
        Map<String, TemplateNode> children = tree.getChildren();
        if (children.size() == 0) {
            return null;
        }
        TemplateNode child = children.get(parentId);
        if (child == null) {
            return file;
        }
        List<TemplateNode.TemplateResource> resources = child.getResources();
        for (TemplateNode.TemplateResource resource : resources) {
            if (resource.getName() == null || !resource.getName().equals(resourceName)) {
                continue;
            }
            String hashedName = FileHashUtils.md5(resource.getName());
            File resFile = new File(TemplateCache.resolveCacheDir(), hashedName);
            String resHash = FileHashUtils.hashFile(resFile);
            if (resource.getUrl() != null && resource.getUrl().equals(resHash)) {
                file = resFile;
            }
            break;
        }
        return file;
    }

    /**
     * True when the value under the fixed key exists and its string form is non-empty.
     * JSONObject.NULL converts to "null", so it counts as present.
     */
    public static boolean hasNonEmptyKeyA(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        Object val = obj.opt(StringDecoder.decode(new byte[]{}, 2));
        return val != null && !TextUtils.isEmpty(val.toString());
    }

    /**
     * Checks membership only in the child node's list, without the hash check that
     * findResourceFile applies.
     */
    private static boolean hasResourceInMap(String key, String parentId) {
        if (!isEnabled()) {
            return false;
        }
        TemplateNode tree = getCurrentConfig();
        if (tree == null) {
            return false;
        }
        Map<String, TemplateNode> children = tree.getChildren();
        if (children.size() == 0) {
            return false;
        }
        TemplateNode child = children.get(parentId);
        if (child == null) {
            return false;
        }
        List<TemplateNode.TemplateResource> resource = child.getResources();
        for (TemplateNode.TemplateResource res : resource) {
            if (res != null && TextUtils.equals(key, res.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasNonEmptyKeyA, applied under a different key.
     */
    public static boolean hasNonEmptyKeyB(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        Object val = obj.opt(StringDecoder.decode(new byte[]{}, 98));
        return val != null && !TextUtils.isEmpty(val.toString());
    }

    /**
     * With a parentId, returns the name of that child node. Without one, returns the top-level
     * node's name. It returns null when there is no config, the config has no children, or the
     * parentId is unknown.
     */
    public static String getResourceValue(String parentId) {
        TemplateNode tree = getCurrentConfig();
        if (tree == null) {
            return null;
        }
        if (!TextUtils.isEmpty(parentId)) {
            Map<String, TemplateNode> children = tree.getChildren();
            if (children == null || children.size() <= 0) {
                return null;
            }
            TemplateNode child = children.get(parentId);
            if (child == null) {
                return null;
            }
            return child.getName();
        }
        return getDefaultVersion();
    }
}
