/*
 * Keeps a size-limited store of template records, each keyed by an id and a version, held in the
 * ExpressCache singleton. preloadAd builds the key from a prefix and the material id, then queues
 * updateEntry on TaskExecutor. updateEntry either stores the material's inline content, or, when
 * there is none and no record is stored yet, downloads the URL asynchronously and stores the
 * response body. Each new record written by cacheEntry or by a successful download is followed by
 * trimCacheEntries, which evicts the oldest update times first. getEntryValue refreshes a record's
 * update time on every read, so records that are read often survive trimming longer.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.NativeExpressMaterial;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.strings.cipher.runtime.StringCipher;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressAdCache {
    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built object.
     */
    private static volatile ExpressAdCache instance;

    // Drops the oldest entries until about three quarters of the limit remain.
    private void trimCacheEntries() {
        // The limit comes from settings; a value of zero or below falls back to 100 just after.
        int maxSize = AppContext.getSettings().getTemplateCacheLimit();
        if (maxSize <= 0) {
            maxSize = 100;
        }

        List<TemplateRecord> records = ExpressCache.getInstance().loadAll();
        // Nothing is trimmed while the record count is at or under the limit; for example, 100
        // records with a limit of 100 are kept. A null or empty load also returns here.
        if (records == null || records.isEmpty() || maxSize >= records.size()) {
            if (records != null) {
                records.size();
            }
            
            return;
        }

        // Removes enough records to leave three quarters of the limit. With a limit of 100 and 130
        // records, 130 - 75 = 55 are removed. The float result is truncated, so a limit of 10 with
        // 11 records gives 11 - 7.5 = 3.5, which becomes 3.
        int toDelete = (int) (records.size() - (maxSize * 0.75f));
        if (toDelete <= 0) {
            return;
        }
        
        // TreeMap keeps its keys in ascending update time, so iteration reaches the oldest records
        // first. Records with an equal update time replace one another here, so only the last of
        // them can be picked, and fewer than toDelete ids may be collected.
        Map<Long, TemplateRecord> sortedMap = new TreeMap<Long, TemplateRecord>();
        for (TemplateRecord record : records) {
            sortedMap.put(record.getUpdateTime(), record);
        }
        
        HashSet<String> keysToDelete = new HashSet<String>();
        int count = 0;
        
        // Takes the ids of the first toDelete entries; later entries are visited but nothing more
        // is added once count reaches toDelete.
        for (Map.Entry<Long, TemplateRecord> entry : sortedMap.entrySet()) {
            if (entry != null && count < toDelete) {
                count++;
                TemplateRecord record = entry.getValue();
                if (record != null) {
                    keysToDelete.add(record.getId());
                }
            }
        }
        

        // removeEntries swallows deletion errors, so trimming never throws back to the write that
        // triggered it.
        removeEntries(keysToDelete);
    }

    /**
     * Refreshes one record for key entryKey and version v. An existing record is overwritten only
     * when both new content and a version are present. With no stored record, inline content is
     * saved directly, and empty content triggers a download from dataUrl. getEntry returns null
     * for an empty key or version, so those cases always take the no-record branch.
     */
    private void updateEntry(
            final String entryKey,
            final String dataUrl,
            final String v,
            final String dataValue,
            final String dataTraceId) {

        TemplateRecord record = getEntry(entryKey, v);
        if (record != null) {
            if (!TextUtils.isEmpty(dataValue) && !TextUtils.isEmpty(v)) {
                cacheEntry(dataUrl, v, dataTraceId, dataValue, entryKey);
            }
        } else {
            if (TextUtils.isEmpty(dataValue)) {
                // Without inline content the record has to come from the network; fetchEntry
                // itself skips the request if the url, key or version is empty.
                fetchEntry(dataUrl, entryKey, v, dataTraceId, (CacheListener) null);
            } else {
                cacheEntry(dataUrl, v, dataTraceId, dataValue, entryKey);
            }
        }
    }

    /**
     * Static entry point to trimCacheEntries, called by the download callback after it saves a
     * record.
     */
    public static void trimCache(ExpressAdCache expressAdCache) {
        expressAdCache.trimCacheEntries();
    }

    /**
     * Static entry point to updateEntry, called from the runnable that preloadAd queues; the
     * arguments keep the same order.
     */
    public static void fetchAndCache(
            ExpressAdCache expressAdCache, String key, String url, String materialType, String content, String tag) {
        expressAdCache.updateEntry(key, url, materialType, content, tag);
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from creating two instances.
     */
    public static ExpressAdCache getInstance() {
        if (instance == null) {
            synchronized (ExpressAdCache.class) {
                if (instance == null) {
                    instance = new ExpressAdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the material, then moves all storage and network work onto TaskExecutor, so the
     * caller's thread only builds the key and the tag.
     */
    public void preloadAd(NativeExpressMaterial nativeExpressMaterial, final String requestTag, final String keyPrefix) {
        if (nativeExpressMaterial == null) {
            return;
        }

        // A material without an id is logged and skipped, because the id is part of the cache key.
        if (TextUtils.isEmpty(nativeExpressMaterial.getId())) {
            Logger2.log(
                    StringCipher.decode(new byte[] {}, 251),
                    StringCipher.decode(new byte[] {}, 136));
            return;
        }
        // The key is the prefix, then a decoded separator, then the material id.
        final String cacheKey =
                keyPrefix + StringDecoder.decode(new byte[] {}, 36) + nativeExpressMaterial.getId();
        final String url = nativeExpressMaterial.getUrl();
        final String materialType = nativeExpressMaterial.getMaterialType();
        final String content = nativeExpressMaterial.getContent();
        
        String tag = requestTag;
        // If no request tag is given and the prefix equals one particular decoded value, the
        // report tag from AdSdkManager is used; for any other prefix the empty tag is kept.
        if (TextUtils.isEmpty(requestTag)
                && keyPrefix.equals(StringCipher.decode(new byte[] {}, 15))) {
            tag = AdSdkManager.getInstance().getReportTag();
        }
        // Copied into a final local so the anonymous runnable can capture it.
        final String expressTag = tag;
        TaskExecutor.execute(
                new NamedRunnable(StringCipher.decode(new byte[] {}, 163)) {
                    @Override
                    public void run() {
                        ExpressAdCache.fetchAndCache(ExpressAdCache.this, cacheKey, url, materialType, content, expressTag);
                    }
                },
                10);
    }

    public interface CacheListener {}

    /**
     * Returns null for an empty key rather than an empty set; otherwise returns whatever
     * ExpressCache.findRecords gives for that key.
     */
    public Set<TemplateRecord> getEntries(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ExpressCache.getInstance().findRecords(key);
    }

    /**
     * Reads the stored content for prefix, decoded separator and id at the given version. Returns
     * null when the key or version is empty or nothing is stored. A hit refreshes the record's
     * update time, so trimming treats it as recently used.
     */
    public String getEntryValue(String prefix, String id, String materialType) {
        TemplateRecord templateRecord = getEntry(prefix + StringDecoder.decode(new byte[] {}, 61) + id, materialType);
        if (templateRecord == null) {
            return null;
        }
        touchEntry(templateRecord);
        return templateRecord.getData();
    }

    /**
     * Builds a record stamped with the current time, saves it, then trims at once on the calling
     * thread. The url becomes the type, the tag the ad type, materialType the version and key the
     * id.
     */
    private void cacheEntry(String url, String materialType, String tag, String content, String key) {
        TemplateRecord templateRecord = new TemplateRecord();
        templateRecord.setType(url).setAdType(tag).setData(content).setVersion(materialType).setId(key).setUpdateTime(System.currentTimeMillis());
        ExpressCache.getInstance().save(templateRecord, false);
        trimCacheEntries();
    }

    /**
     * Downloads url asynchronously and, on a successful response with a non-empty body, stores the
     * body as the record for key and version, then trims. Failures, unsuccessful responses and
     * empty bodies store nothing, so the next updateEntry for this key without content downloads
     * again.
     */
    private void fetchEntry(
            final String url, final String key, final String materialType, final String tag, final CacheListener cacheListener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(materialType)) {
            return;
        }
        UrlRequest request = NetworkFactory.getInstance().getClient().newRequest();
        request.setUrl(url);
        request.enqueue(
                new Callback2() {

                    @Override
                    public void onFailure(BaseRequest baseRequest, IOException e) {
                        if (cacheListener != null) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onResponse(BaseRequest baseRequest, NetResponse netResponse) {
                        if (netResponse == null) {
                            return;
                        }
                        if (netResponse.isSuccessful()) {
                            String body = netResponse.getBody();
                            if (TextUtils.isEmpty(body)) {
                                return;
                            }
                            TemplateRecord templateRecord = new TemplateRecord();
                            templateRecord
                                    .setId(key)
                                    .setVersion(materialType)
                                    .setType(url)
                                    .setAdType(tag)
                                    .setData(body)
                                    .setUpdateTime(System.currentTimeMillis());
                            ExpressCache.getInstance().save(templateRecord, false);
                            ExpressAdCache.trimCache(ExpressAdCache.this);
                            if (cacheListener != null) {
                                try {
                                    new JSONObject(body);
                                } catch (JSONException ignored) {

                                }
                            }
                        }
                    }
                });
    }

    /**
     * The lookup needs both a key and a version; if either is empty it returns null without
     * touching the store.
     */
    private TemplateRecord getEntry(String key, String materialType) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(materialType)) {
            return ExpressCache.getInstance().getRecord(key, materialType);
        }
        return null;
    }

    /**
     * The in-memory time changes at once, so the caller sees it right away. Saving it is deferred
     * to TaskExecutor, with save's flag set to true, unlike the false used when new records are
     * written.
     */
    private void touchEntry(final TemplateRecord templateRecord) {
        templateRecord.setUpdateTime(System.currentTimeMillis());
        TaskExecutor.execute(
                new NamedRunnable(StringCipher.decode(new byte[] {}, 42)) {
                    @Override
                    public void run() {
                        ExpressCache.getInstance().save(templateRecord, true);
                    }
                },
                10);
    }

    /**
     * Catches every Throwable from deleteRecords, so a failed delete leaves the records in place
     * and is not reported to the caller.
     */
    public void removeEntries(Set<String> keys) {
        try {
            ExpressCache.getInstance().deleteRecords(keys);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
