/*
 * Stores ad entries in TemplateDbCache, either from the fields already on a request or, when some
 * of those fields are empty, from JSON fetched through the configured UrlRequest. cacheAd checks
 * the request and hands a task to Scheduler2, and that task calls storeAd. storeAd and
 * storeAdWithCallback are synchronized on the instance and choose between saving directly and
 * fetching the JSON first. Each save is followed by trimToLimit, which evicts the oldest entries
 * once the stored count passes the configured maximum. After a store, TemplateCache.doLoad(true)
 * runs when TemplateStore.matchesKey accepts the hash or ResourceCache.isEnabled() is false.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.common.Scheduler2;
import com.bytedance.sdk.component.adexpress.model.AdEntry;
import com.bytedance.sdk.component.adexpress.model.AdRequest;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.adexpress.template.config.ManagerConfig;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

        public class AdCacheManager {
            /**
             * Volatile is needed for the double-checked locking in getInstance, so that no thread
             * can see a reference to a partly constructed instance.
             */
            private static volatile AdCacheManager instance;
            private AtomicBoolean cleaning = new AtomicBoolean(false);

            private AdCacheManager() {
            }

            /**
             * Returns null when there is no ManagerConfig, no response, an unsuccessful response
             * or a null body. A body that is not valid JSON makes the JSONObject constructor
             * throw; that error is logged and null is returned, so callers only ever check for
             * null.
             */
            private JSONObject requestJson(String url) {
                ManagerConfig config = AdManagerHolder.getInstance().getConfig();
                if (config == null) {
                    return null;
                }
                UrlRequest request = config.createRequest();
                request.setUrl(url);
                NetResponse response = request.execute();
                if (response != null) {
                    try {
                        if (response.isSuccess() && response.getBody() != null) {
                            return new JSONObject(response.getBody());
                        }
                    } catch (Exception ex) {
                        Logger2.logException(ex);
                    }
                }
                return null;
            }

            /**
             * Static bridge used by the runnable scheduled in cacheAd. It passes its arguments to
             * storeAd in the same order, so the call runs under storeAd's instance lock.
             */
            public static void saveInternal(
                    AdCacheManager manager,
                    String id,
                    String key,
                    String name,
                    String url,
                    String md5,
                    String keyHash) {
                manager.storeAd(id, key, name, url, md5, keyHash);
            }

            public Set<AdEntry> getAdsByKey(String key) {
                return TemplateDbCache.getInstance().queryByKey(key);
            }

            /**
             * Evicts the oldest entries once the total exceeds the cap, leaving about 75% of the
             * cap. Example: a cap of 100 and 130 stored entries give a limit of (int)(130 - 75.0)
             * = 55, so the 55 entries with the smallest timestamps are deleted and 75 remain.
             */
            private void trimToLimit() {
                if (AdManagerHolder.getInstance().getConfig() == null) {
                    return;
                }
                int maxSegments = AdManagerHolder.getInstance().getConfig().getMaxCacheCount();
                // A zero or negative configured maximum falls back to a cap of 100.
                if (maxSegments <= 0) {
                    maxSegments = 100;
                }
                List<AdEntry> allAds = TemplateDbCache.getInstance().queryAll();
                if (allAds == null || allAds.isEmpty()) {
                    if (allAds != null) {
                        allAds.size();
                    }
                    return;
                }
                if (maxSegments < allAds.size()) {
                    // The TreeMap orders entries by timestamp, oldest first. Entries that share a
                    // timestamp collapse into one key, and the later put wins, so fewer than limit
                    // ids can end up deleted.
                    Map<Long, AdEntry> sortedMap = new TreeMap<>();
                    for (AdEntry e : allAds) {
                        sortedMap.put(e.timestamp(), e);
                    }
                    HashSet<String> idsToDelete = new HashSet<>();
                    // The product is computed as a float and the difference is truncated. Example:
                    // a cap of 10 and 11 entries give 11 - 7.5 = 3.5, which becomes 3 deletions.
                    int limit = (int) (allAds.size() - maxSegments * 0.75F);
                    int count = 0;
                    for (Map.Entry<Long, AdEntry> entry : sortedMap.entrySet()) {
                        // Once count reaches limit the loop skips every remaining entry instead of
                        // breaking, so only the first limit timestamps are collected.
                        if (entry == null || count >= limit) {
                            continue;
                        }
                        count++;
                        entry.getKey();
                        AdEntry ad = entry.getValue();
                        if (ad != null) {
                            idsToDelete.add(ad.id());
                        }
                    }
                    deleteAds(idsToDelete);
                    cleaning.set(false);
                } else {
                    if (allAds != null) {
                        allAds.size();
                    }
                }
            }

            /**
             * Lazy singleton using double-checked locking: the lock is taken only while the
             * instance is still null.
             */
            public static AdCacheManager getInstance() {
                if (instance == null) {
                    synchronized (AdCacheManager.class) {
                        if (instance == null) {
                            instance = new AdCacheManager();
                        }
                    }
                }
                return instance;
            }

            /**
             * A null or empty id returns null without querying the database.
             */
            public AdEntry getAd(String queryId) {
                if (TextUtils.isEmpty(queryId)) {
                    return null;
                }
                return TemplateDbCache.getInstance().queryById(queryId);
            }

            /**
             * Same as requestJson, except that cb.onFailure() runs on every path that returns
             * null. A caller that gets null must therefore not report failure a second time.
             */
            private JSONObject requestJsonWithCallback(String url, Callback2 cb) {
                if (AdManagerHolder.getInstance().getConfig() == null) {
                    cb.onFailure();
                    return null;
                }
                UrlRequest request = AdManagerHolder.getInstance().getConfig().createRequest();
                request.setUrl(url);
                NetResponse response = request.execute();
                if (response != null) {
                    try {
                        if (response.isSuccess() && response.getBody() != null) {
                            return new JSONObject(response.getBody());
                        }
                    } catch (Exception ex) {
                        Logger2.logException(ex);
                    }
                }
                cb.onFailure();
                return null;
            }

            /**
             * Builds an entry stamped with the current time and saves it with the flag false; the
             * timestamp refreshes in ResourceCache pass true instead. The second argument becomes
             * the entry id and the third its key. Every save is followed by a trim.
             */
            private void saveAd(String ver, String kind, String onlier, String adId, String url, String keyHash) {
                AdEntry entry = new AdEntry()
                        .version(ver)
                        .id(kind)
                        .key(onlier)
                        .source(adId)
                        .meta(url)
                        .extra(keyHash)
                        .timestamp(System.currentTimeMillis());
                TemplateDbCache.getInstance().save(entry, false);
                trimToLimit();
            }

            /**
             * A null request or an empty id is logged and dropped. Otherwise the store runs inside
             * a NamedRunnable handed to Scheduler2 rather than inline, so nothing has been written
             * when cacheAd returns.
             */
            public void cacheAd(AdRequest request, String versionTag) {
                if (request == null) {
                    Logger2.logMessage(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 110));
                    return;
                }
                String id = request.id;
                String key = request.url;
                String onlier = request.content;
                String adId = request.data;
                String keyHash = request.keyHash;
                String ver;
                if (AdManagerHolder.getInstance().getConfig() != null) {
                    ver = AdManagerHolder.getInstance().getConfig().getVersionTag();
                } else {
                    ver = "";
                }
                // A non-empty versionTag argument wins. Otherwise the config's tag is used, or ""
                // when there is no config.
                final String tag = TextUtils.isEmpty(versionTag) ? ver : versionTag;
                if (TextUtils.isEmpty(id)) {
                    Logger2.logMessage(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 228));
                    return;
                }
                Scheduler2.schedule(
                        new NamedRunnable(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 85)) {
                            @Override
                            public void run() {
                                AdCacheManager.saveInternal(
                                        AdCacheManager.this, id, key, onlier, adId, keyHash, tag);
                            }
                        },
                        10);
            }

            /**
             * With an existing entry, the entry is overwritten only when both adId and onlier are
             * non-empty; if either is empty the method returns at once and the reload check below
             * is skipped. With no existing entry, an empty adId or an empty onlier makes it fetch
             * the JSON from key through storeFromJson; otherwise it saves directly.
             */
            private synchronized void storeAd(
                    String id, String key, String onlier, String adId, String keyHash, String timestamp) {
                AdEntry existing = getAd(id);
                if (existing != null) {
                    if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(onlier)) {
                        return;
                    }
                    saveAd(timestamp, id, onlier, key, adId, keyHash);
                } else if (TextUtils.isEmpty(adId)) {
                    storeFromJson(key, timestamp, id);
                } else if (TextUtils.isEmpty(onlier)) {
                    storeFromJson(key, timestamp, id);
                } else {
                    saveAd(timestamp, id, onlier, key, adId, keyHash);
                }
                // The template reload runs when the hash matches TemplateStore or when
                // TemplateCache has not yet reported isCached.
                boolean legit = TemplateStore.matchesKey(keyHash);
                if (!ResourceCache.isEnabled() || legit) {
                    TemplateCache.getInstance().doLoad(true);
                }
            }

            /**
             * Does nothing on an empty url, a failed fetch, or JSON missing any of the three
             * required string fields. The fetched url is stored as the entry source. After the
             * save and trim, a reload runs only when the fetched hash matches.
             */
            private void storeFromJson(String url, String ver, String id) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                JSONObject json = requestJson(url);
                if (json == null) {
                    return;
                }
                String onlier = json.optString(StringDecoder.decode(new byte[]{}, 77));
                String keyHash = json.optString(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 99));
                String payload = json.optString(StringDecoder.decode(new byte[]{}, 56));
                if (TextUtils.isEmpty(onlier) || TextUtils.isEmpty(keyHash) || TextUtils.isEmpty(payload)) {
                    return;
                }
                AdEntry entry = new AdEntry()
                        .version(ver)
                        .id(id)
                        .key(onlier)
                        .source(url)
                        .meta(payload)
                        .extra(keyHash)
                        .timestamp(System.currentTimeMillis());
                TemplateDbCache.getInstance().save(entry, false);
                trimToLimit();
                if (TemplateStore.matchesKey(keyHash)) {
                    entry.extra(keyHash);
                    TemplateCache.getInstance().doLoad(true);
                }
            }

            /**
             * Follows the same decision table as storeAd but reports through cb exactly once on
             * every path. An existing entry with an empty adId or onlier counts as success and, as
             * in storeAd, skips the reload check. In the fetch branches, storeFromJsonWithCallback
             * does the reporting, and the reload check here runs after cb has been called.
             */
            public synchronized void storeAdWithCallback(
                    String id, String key, String onlier, String adId, String keyHash, String timestamp, Callback2 cb) {
                AdEntry existing = getAd(id);
                if (existing != null) {
                    if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(onlier)) {
                        cb.onSuccess();
                        return;
                    }
                    saveAd(timestamp, id, onlier, key, adId, keyHash);
                    cb.onSuccess();
                } else if (TextUtils.isEmpty(adId)) {
                    storeFromJsonWithCallback(key, timestamp, id, cb);
                } else if (TextUtils.isEmpty(onlier)) {
                    storeFromJsonWithCallback(key, timestamp, id, cb);
                } else {
                    saveAd(timestamp, id, onlier, key, adId, keyHash);
                    cb.onSuccess();
                }

                boolean legit = TemplateStore.matchesKey(keyHash);
                if (!ResourceCache.isEnabled() || legit) {
                    TemplateCache.getInstance().doLoad(true);
                }
            }

            /**
             * Each return path calls cb exactly once: onFailure for an empty url, a failed fetch,
             * a missing field, an absent ad manager or an empty id, and onSuccess only after the
             * save, trim and optional reload.
             */
            private void storeFromJsonWithCallback(String url, String ver, String id, Callback2 cb) {
                if (TextUtils.isEmpty(url)) {
                    cb.onFailure();
                    return;
                }

                JSONObject json = requestJsonWithCallback(url, cb);
                if (json == null) {
                    // Failure was already reported inside requestJsonWithCallback.
                    return;
                }
                String onlier = json.optString(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 237));
                String keyHash = json.optString(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 167));
                String payload = json.optString(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 19));
                if (TextUtils.isEmpty(onlier) || TextUtils.isEmpty(keyHash) || TextUtils.isEmpty(payload)) {
                    cb.onFailure();
                    return;
                }
                AdEntry entry = new AdEntry()
                        .version(ver)
                        .id(id)
                        .key(onlier)
                        .source(url)
                        .meta(payload)
                        .extra(keyHash)
                        .timestamp(System.currentTimeMillis());
                // Unlike storeFromJson, this path also requires an ad manager from AdManagerHolder
                // and a non-empty id before it writes anything.
                if (entry == null || AdManagerHolder.getInstance().getAdManager() == null) {
                    cb.onFailure();
                    return;
                }

                if (TextUtils.isEmpty(entry.id())) {
                    cb.onFailure();
                    return;
                }

                TemplateDbCache.getInstance().save(entry, false);
                trimToLimit();
                if (TemplateStore.matchesKey(keyHash)) {
                    entry.extra(keyHash);
                    TemplateCache.getInstance().doLoad(true);
                }
                cb.onSuccess();
            }

            /**
             * Any Throwable from the delete is swallowed, so trimToLimit carries on even when the
             * deletion fails.
             */
            public void deleteAds(Set<String> ids) {
                try {
                    TemplateDbCache.getInstance().deleteByIds(ids);
                } catch (Throwable t) {
                    t.getMessage();
                }
            }

            /**
             * Receives the single outcome of storeAdWithCallback.
             */
            public interface Callback2 {
                void onSuccess();

                void onFailure();
            }
        }
