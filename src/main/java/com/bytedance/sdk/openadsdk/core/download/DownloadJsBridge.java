/*
 * Routes download and click requests from a JavaScript page to native handlers, one per ad, keyed
 * by the ad's track path. Each request's nested ad JSON goes through parseAdInfo. That method
 * either builds a fresh ad model from the JSON or rebuilds the bridge's own ad. startDownload then
 * creates and registers a handler for that path, and later resume, cancel, pause and action calls
 * look it up in the shared map. Handler events go back to the page through the bridge's dispatch,
 * while doAction records status and percent into the static ProgressCache keyed by the ad's uText.
 * release stops every handler and empties the map.
 */
package com.bytedance.sdk.openadsdk.core.download;

import android.content.Context;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.codec.text.util.TextDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.render.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.interaction.api.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.interaction.api.DownloadHandler;
import com.bytedance.sdk.openadsdk.core.fc.click.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.interaction.click.AdUtils;
import com.bytedance.sdk.openadsdk.core.fc.click.BaseAdController;
import com.bytedance.sdk.openadsdk.core.fc.click.ListenerHandler;
import com.bytedance.sdk.openadsdk.core.model.ActionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.MediaInfo;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.page.PageStatusHost;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadJsBridge implements JsCallback {
    /**
     * Target of every event sent back to the page; startDownload, resumeDownload and removeHandler
     * return without acting when it is null.
     */
    private final JsBridge bridge;
    /**
     * Pushed into a registered handler's setBackgroundPaused each time doAction runs for that
     * handler's path.
     */
    private boolean paused;
    /**
     * Baseline ad that parseAdInfo compares the incoming track path against, and rebuilds when the
     * path has not changed.
     */
    private final AdInfo4 adInfo;
    /**
     * Passed to setPlayable on every AdClickHandler created by createHandler or by the one-off
     * branch of doAction.
     */
    private boolean cacheEnabled;
    /**
     * Optional outer listener; each handler event is forwarded to it after the page is notified,
     * and forwarding is skipped while it is null.
     */
    private DownloadEventListener downloadListener;
    /**
     * Applied as the auto-download flag of a registered handler's dispatcher or action handler in
     * doAction; starts as true.
     */
    private boolean autoStart = true;

    /**
     * Registry of live handlers keyed by track path, so each path has at most one handler until
     * cancelDownload or release removes it.
     */
    private final java.util.Map<String, DownloadHandler> handlers = new HashMap<String, DownloadHandler>();

    private DownloadJsBridge(JsBridge bridge, AdInfo4 adInfo, boolean cacheEnabled) {
        this.paused = false;
        this.bridge = bridge;
        this.adInfo = adInfo;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Only way to build an instance, since the constructor is private.
     */
    public static DownloadJsBridge create(JsBridge bridge, AdInfo4 adInfo, boolean cacheEnabled) {
        return new DownloadJsBridge(bridge, adInfo, cacheEnabled);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public void handleDownload(Context context, JSONObject params, final String tplId, int creativeType,
                               boolean isFromWeb, boolean isPlayable) {
        if (context == null || params == null) return;
        // The ad description sits in a nested object of the request; a request without it is
        // ignored.
        JSONObject adJson = params.optJSONObject(TextDecoder.decode(new byte[]{}, 162));
        if (adJson == null) return;
        AdInfo4 ad = parseAdInfo(adInfo, adJson, tplId);
        // The click type stays 0 unless the request came from the web page, in which case it is
        // derived from the parsed ad.
        int clickType = isFromWeb ? AdUtils.getInteractionType(ad) : 0;
        startDownload(context, ad, adJson, creativeType, clickType, isPlayable);
    }

    private void startDownload(Context context, AdInfo4 ad, JSONObject adJson, int creativeType, int clickType, boolean isPlayable) {
        // A missing track info means there is no path to key the handler by, so nothing is
        // registered.
        if (context == null || ad == null || ad.getTrackInfo() == null || adJson == null || bridge == null) return;
        String path = ad.getTrackInfo().getPath();
        DownloadHandler handler = handlers.get(path);
        // A second request for an already registered path only updates the click status; the
        // creativeType and isPlayable of that later request are not applied.
        if (handler != null) {
            // 动作存在了，说明已经进行了初始化
            handler.setStatus(clickType);
            return;
        }
        // The creative type is mapped to an action name; a type that maps to an empty name creates
        // no handler.
        String actionType = SystemUtils.getNameForType(creativeType);
        if (TextUtils.isEmpty(actionType)) return;
        handler = createHandler(context, ad, adJson, actionType);
        handler.setStatus(clickType);
        // Only ListenerHandler instances receive the playable flag from the request; the
        // cacheEnabled flag was already applied inside createHandler.
        if (handler instanceof ListenerHandler) {
            ((ListenerHandler) handler).setPlayable(isPlayable);
        }
        // Registered last, after listener, status and playable flag are set, so later lookups by
        // path always get a fully configured handler.
        handlers.put(path, handler);
    }

    @Override
    public void handleAction(Context context, JSONObject params, String tplId, String uText) {
        if (context == null || params == null) return;
        JSONObject adJson = params.optJSONObject(TextDecoder.decode(new byte[]{}, 97));
        if (adJson == null) return;
        // uText is passed to parseAdInfo as its template id and tplId reaches doAction as mtl, so
        // the two strings swap roles here compared with handleDownload.
        doAction(context, parseAdInfo(adInfo, adJson, uText), tplId);
    }

    @Override
    public void resumeDownload(JSONObject params) {
        if (params != null && bridge != null) {
            JSONObject adJson = params.optJSONObject(TextDecoder.decode(new byte[]{}, 71));
            if (adJson != null) {
                // Parsed only to obtain the track path; a path with no registered handler leaves
                // the call without effect.
                AdInfo4 ad = parseAdInfo(adInfo, adJson, null);
                AdActionCallback handler = handlers.get(ad.getTrackInfo().getPath());
                if (handler != null) {
                    handler.resume();
                }
            }
        }
    }

    @Override
    public void cancelDownload(JSONObject params) {
        if (params == null) return;
        JSONObject adJson = params.optJSONObject(StringDecoder.decode(new byte[]{}, 164));
        if (adJson == null) return;
        // Cancellation keys on the path parsed from the JSON, so it only finds handlers registered
        // by an earlier handleDownload for the same path.
        removeHandler(parseAdInfo(adInfo, adJson, null), adJson);
    }

    private void removeHandler(AdInfo4 ad, JSONObject adJson) {
        if (bridge == null || ad == null || ad.getTrackInfo() == null) return;

        String path = ad.getTrackInfo().getPath();
        // Unknown paths are ignored, so neither stop nor the page event happens for them.
        if (handlers.containsKey(path)) {
            // Removed before stopping, so the handler is gone from the map even if building the
            // event below throws.
            AdActionCallback handler = handlers.remove(path);
            try {
                if (handler != null) {
                    handler.stop();
                }
                // The page is told of the removal with two fixed fields plus the original ad JSON;
                // a JSONException is logged and no event is sent.
                JSONObject data = new JSONObject();
                data.put(TextDecoder.decode(new byte[]{}, 146), TextDecoder.decode(new byte[]{}, 55));
                data.put(TextDecoder.decode(new byte[]{}, 45), TextDecoder.decode(new byte[]{}, 252));
                data.put(StringDecoder.decode(new byte[]{}, 127), adJson);
                bridge.dispatch(TextDecoder.decode(new byte[]{}, 96), data);
            } catch (JSONException e) {
                Logger2.log(e);
            }
        }
    }

    @Override
    public void setHandlerPaused(String path, boolean paused) {
        // Takes the raw track path rather than ad JSON; an empty path or an unregistered one
        // changes nothing.
        if (TextUtils.isEmpty(path)) return;
        DownloadHandler handler = handlers.get(path);
        if (handler != null) {
            handler.setPaused(paused);
        }
    }

    @Override
    public void pauseAll() {
        // Pauses every registered handler but keeps them all in the map, so resumeDownload can
        // find them again.
        for (AdActionCallback handler : handlers.values()) {
            if (handler != null) {
                handler.pause();
            }
        }
    }

    private DownloadHandler createHandler(Context context, AdInfo4 ad, final JSONObject adJson, String actionType) {
        // Builds the handler for the mapped action name; the handler is returned without being
        // registered, which startDownload does afterwards.
        DownloadHandler handler = ComponentFactory.create(context, ad, actionType, false);
        if (handler instanceof AdClickHandler) {
            ((AdClickHandler) handler).setPlayable(cacheEnabled);
        }
        // Each callback first sends a page event carrying the ad JSON and then forwards the same
        // arguments to downloadListener when one is set.
        handler.setListener(new DownloadEventListener() {
            @Override
            public void onDownloadProgress(long total, long current, String fileName, String appName) {
                sendEvent(TextDecoder.decode(new byte[]{}, 194), TextDecoder.decode(new byte[]{}, 188), TextDecoder.decode(new byte[]{}, 192), String.valueOf(total), TextDecoder.decode(new byte[]{}, 205), String.valueOf(current));
                if (DownloadJsBridge.getDownloadListener(DownloadJsBridge.this) == null) return;
                DownloadJsBridge.getDownloadListener(DownloadJsBridge.this).onDownloadProgress(total, current, fileName, appName);
            }

            @Override
            public void onInstallProgress(long total, long current, String fileName, String appName) {
                sendEvent(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 146), TextDecoder.decode(new byte[]{}, 124), String.valueOf(total), StringDecoder.decode(new byte[]{}, 61), String.valueOf(current));
                if (DownloadJsBridge.getDownloadListener(DownloadJsBridge.this) == null) return;
                DownloadJsBridge.getDownloadListener(DownloadJsBridge.this).onInstallProgress(total, current, fileName, appName);
            }

            @Override
            public void onStart() {
                // Called with no pairs, so the page receives only the fixed fields and the ad
                // JSON.
                sendEvent();
                if (DownloadJsBridge.getDownloadListener(DownloadJsBridge.this) == null) return;
                DownloadJsBridge.getDownloadListener(DownloadJsBridge.this).onStart();
            }

            @Override
            public void onProgressUpdate(long total, long current, String fileName, String appName) {
                sendEvent(TextDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 83), String.valueOf(total), StringDecoder.decode(new byte[]{}, 73), String.valueOf(current));

                if (DownloadJsBridge.getDownloadListener(DownloadJsBridge.this) == null) return;
                DownloadJsBridge.getDownloadListener(DownloadJsBridge.this).onProgressUpdate(total, current, fileName, appName);
            }

            @Override
            public void onDownloadComplete(long id, String url, String fileName) {
                // The download id is written under two keys, and the url and file name reach only
                // the outer listener.
                sendEvent(TextDecoder.decode(new byte[]{}, 18), TextDecoder.decode(new byte[]{}, 253), TextDecoder.decode(new byte[]{}, 18), String.valueOf(id), TextDecoder.decode(new byte[]{}, 174), String.valueOf(id));
                if (DownloadJsBridge.getDownloadListener(DownloadJsBridge.this) == null) return;
                DownloadJsBridge.getDownloadListener(DownloadJsBridge.this).onDownloadComplete(id, url, fileName);
            }

            @Override
            public void onInstallComplete(String fileName, String appName) {
                sendEvent();
                if (DownloadJsBridge.getDownloadListener(DownloadJsBridge.this) == null) return;
                DownloadJsBridge.getDownloadListener(DownloadJsBridge.this).onInstallComplete(fileName, appName);
            }

            // Sends the ad json plus the given key/value pairs to the bridge
            private void sendEvent(final String... args) {
                if (args == null || args.length % 2 != 0) return;
                try {
                    JSONObject data = new JSONObject();
                    data.put(TextDecoder.decode(new byte[]{}, 181), TextDecoder.decode(new byte[]{}, 131));
                    data.put(StringDecoder.decode(new byte[]{}, 53), adJson);
                    for (int i = 0; i < args.length; i += 2) {
                        data.put(args[i], args[i + 1]);
                    }
                    DownloadJsBridge.getBridge(DownloadJsBridge.this).dispatch(StringDecoder.decode(new byte[]{}, 10), data);
                } catch (JSONException e) {
                }
            }
        });
        // Installs an empty callback implementation.
        handler.setCallback(new DownloadHandler.Callback() {
        });
        return handler;
    }

    private void doAction(Context ctx, AdInfo4 ad, String mtl) {
        // No track info: a handler is created for mtl, bound once and not stored, so no later call
        // can reach it.
        if (ctx == null || ad == null) return;
        if (ad.getTrackInfo() == null) {
            AdActionCallback handler = ComponentFactory.create(ctx, ad, mtl, false);
            if (handler instanceof AdClickHandler) {
                ((AdClickHandler) handler).setPlayable(cacheEnabled);
            }
            handler.bind(ad, false);
        } else {
            // Captured for the listener below, which writes progress into ProgressCache under this
            // key.
            final String uText = ad.getUText();
            String path = ad.getTrackInfo().getPath();
            // With track info, only a handler already registered by startDownload is used; if none
            // exists nothing is bound, though the page status below is still set.
            DownloadHandler handler = handlers.get(path);
            if (handler != null) {
                // The current pause and auto-start flags are pushed before bind, so the bound
                // action sees the latest values.
                handler.setBackgroundPaused(paused);
                if (handler instanceof AdClickHandler) {
                    ((AdClickHandler) handler).getDispatcher().setAutoDownload(autoStart);
                } else if (handler instanceof BaseAdController) {
                    ((BaseAdController) handler).getActionHandler().setAutoDownload(autoStart);
                }
                handler.bind(ad, false);
                // This listener records a status code and percent per callback: 1 start, 2 install
                // progress, 3 progress update, 4 download progress, 5 download complete at 100, 6
                // install complete at 100.
                handler.setListener(new DownloadEventListener() {
                    @Override
                    public void onDownloadProgress(long total, long current, String fileName, String appName) {
                        // 更新缓存
                        if (total > 0) {
                            // The total > 0 check guards the division. The product is computed in
                            // long before the cast, so current 250 of total 1000 gives 25000 /
                            // 1000 = 25.
                            int progress = (int) (current * 100 / total);
                            ProgressCache.updateProgress(uText, 4, progress);
                        }
                    }

                    @Override
                    public void onInstallProgress(long total, long current, String fileName, String appName) {
                        // 更新缓存
                        if (total > 0) {
                            int progress = (int) (current * 100 / total);
                            ProgressCache.updateProgress(uText, 2, progress);
                        }
                    }

                    @Override
                    public void onStart() {
                        // 更新缓存
                        ProgressCache.updateProgress(uText, 1, 0);
                    }

                    @Override
                    public void onProgressUpdate(long total, long current, String fileName, String appName) {
                        if (total > 0) {
                            int progress = (int) (current * 100 / total);
                            ProgressCache.updateProgress(uText, 3, progress);
                        }
                    }

                    @Override
                    public void onDownloadComplete(long id, String url, String fileName) {
                        ProgressCache.updateProgress(uText, 5, 100);
                    }

                    @Override
                    public void onInstallComplete(String fileName, String appName) {
                        ProgressCache.updateProgress(uText, 6, 100);
                    }

                });

            }
        }
        // Runs for any non-null context and ad, whichever branch was taken above.
        if (ctx instanceof PageStatusHost) {
            ((PageStatusHost) ctx).setStatus(1);
        }
    }

    @Override
    public void clearPending() {
        for (DownloadHandler handler : handlers.values()) {
        }
    }

    @Override
    public void release() {
        // Every handler is stopped before the map is cleared, so a later handleDownload for the
        // same path creates a new handler.
        clearPending();
        for (AdActionCallback handler : handlers.values()) {
            if (handler != null) {
                handler.stop();
            }
        }
        handlers.clear();
    }

    /**
     * Static, so progress recorded by any bridge instance is visible to all of them, keyed by the
     * ad's uText.
     */
    public static class ProgressCache {
        private static ConcurrentHashMap<String, JSONObject> progressCache = new ConcurrentHashMap<>();

        /**
         * Returns the stored object itself, so later updateProgress calls change what an earlier
         * caller holds. An empty key or missing entry yields a new empty object that is not
         * stored.
         */
        public static synchronized JSONObject getProgress(String uText) {
            if (TextUtils.isEmpty(uText)) return new JSONObject();
            ConcurrentHashMap<String, JSONObject> cache = progressCache;
            if (cache == null) return new JSONObject();
            JSONObject progress = cache.get(uText);
            if (progress == null) return new JSONObject();
            return progress;
        }

        /**
         * Creates the entry on first use and then overwrites the same four fields each time:
         * status, progress, a third field always 0 and a fourth set to a fixed string.
         */
        public static synchronized void updateProgress(String uText, int status, int progress) {
            if (TextUtils.isEmpty(uText)) return;
            // Recreates the map if it is null, which getProgress also tolerates by returning an
            // empty object.
            if (progressCache == null) progressCache = new ConcurrentHashMap<>();
            JSONObject progressJson = progressCache.get(uText);
            if (progressJson == null) {
                progressJson = new JSONObject();
                progressCache.put(uText, progressJson);
            }
            try {
                progressJson.put(TextDecoder.decode(new byte[]{}, 36), status);
                progressJson.put(TextDecoder.decode(new byte[]{}, 63), progress);
                progressJson.put(TextDecoder.decode(new byte[]{}, 240), 0);
                progressJson.put(StringDecoder.decode(new byte[]{}, 92), TextDecoder.decode(new byte[]{}, 83));
            } catch (Exception e) {
                Logger2.log(e);
            }
        }
    }

    /**
     * Static accessor the anonymous listener in createHandler uses to reach the bridge.
     */
    public static JsBridge getBridge(DownloadJsBridge giver) {
        return giver.bridge;
    }

    /**
     * Static accessor the anonymous listener in createHandler uses to read the outer listener,
     * which may be null.
     */
    public static DownloadEventListener getDownloadListener(DownloadJsBridge giver) {
        return giver.downloadListener;
    }

    /**
     * oldInfo must be non-null because it is dereferenced unconditionally. A fresh model is built
     * when the JSON has a non-empty path that differs from oldInfo's, or when a nested object's
     * flag is explicitly false. Example: old path a and JSON path b builds new; JSON path a or an
     * empty path rebuilds old, unless that flag is false.
     */
    public static AdInfo4 parseAdInfo(AdInfo4 oldInfo, JSONObject adJson, String tplId) {
        boolean isNewAd = false;
        String trackPath;
        boolean hasPath;
        if (adJson != null) {
            trackPath = adJson.optString(StringDecoder.decode(new byte[]{}, 184));
            hasPath = true;
        } else {
            trackPath = "";
            hasPath = false;
        }
        if (TextUtils.isEmpty(trackPath)) {
            hasPath = false;
        }
        // A new ad is built only when the path differs from the old one
        if (oldInfo.getTrackInfo() == null || oldInfo.getTrackInfo().getPath() == null
                || !oldInfo.getTrackInfo().getPath().equals(trackPath)) {
            // An empty or missing path keeps isNewAd false, even when it differs from the old
            // path.
            isNewAd = hasPath;
        }
        if (adJson != null) {
            JSONObject adUI = adJson.optJSONObject(StringDecoder.decode(new byte[]{}, 81));
            if (adUI != null && !adUI.optBoolean(TextDecoder.decode(new byte[]{}, 87), true)) {
                // Forces a fresh model even for an unchanged or empty path; in that case the new
                // track info gets the empty path.
                isNewAd = true;
            }
        }

        AdInfo4 info;
        if (isNewAd) {
            info = new AdInfo4();
            info.setCurrentPage(oldInfo.getCurrentPage());
            info.setMode(oldInfo.getMode());
            info.setMediaType(oldInfo.getMediaType());
            // The mode copied from oldInfo two lines above is replaced by the value from the JSON,
            // which is 0 when the key is absent.
            info.setMode(adJson.optInt(StringDecoder.decode(new byte[]{}, 110)));
            info.setSourceType(4);
            info.setTitle(adJson.optString(TextDecoder.decode(new byte[]{}, 194)));
            info.setDescription(adJson.optString(StringDecoder.decode(new byte[]{}, 200)));
            TrackInfo track = new TrackInfo();
            track.setType(adJson.optString(StringDecoder.decode(new byte[]{}, 168)));
            track.setName(adJson.optString(StringDecoder.decode(new byte[]{}, 147)));
            track.setPath(trackPath);
            info.setTrackInfo(track);

            JSONObject extra = adJson.optJSONObject(StringDecoder.decode(new byte[]{}, 102));
            if (extra != null) {
                AdConfig c = new AdConfig(extra);
                info.setAdConfig(c);
                // The config is kept either way; only an explicit false for this flag marks it
                // disabled, and a missing key counts as true.
                if (!extra.optBoolean(StringDecoder.decode(new byte[]{}, 17), true)) {
                    info.setConfigDisabled(true);
                }
            }

            JSONObject btn = adJson.optJSONObject(StringDecoder.decode(new byte[]{}, 31));
            if (btn != null) {
                ActionInfo actionInfo = info.getActionInfo();
                if (actionInfo == null) {
                    actionInfo = new ActionInfo();
                }
                // One nested object supplies the action code, its URL array, the material id and
                // the label, and its full text is also stored as the action JSON.
                int btnType = btn.optInt(StringDecoder.decode(new byte[]{}, 163));
                actionInfo.setCode(btnType);
                actionInfo.setUrls(btn.optJSONArray(StringDecoder.decode(new byte[]{}, 91)));
                info.setActionInfo(actionInfo);
                info.setActionJson(btn.toString());
                AdMaterial adMaterial = info.getAdMaterial();
                if (adMaterial == null) {
                    adMaterial = new AdMaterial();
                }
                adMaterial.setId(btn.optString(TextDecoder.decode(new byte[]{}, 110)));
                info.setAdMaterial(adMaterial);
                info.setActionLabel(btn.optString(StringDecoder.decode(new byte[]{}, 36)));
            }

            JSONObject media = adJson.optJSONObject(TextDecoder.decode(new byte[]{}, 72));
            if (media != null) {
                // Replaces the media type copied from oldInfo only when the nested media object
                // exists.
                info.setMediaType(media.optInt(TextDecoder.decode(new byte[]{}, 146)));
            }

            int gpSize = adJson.optInt(TextDecoder.decode(new byte[]{}, 112));
            String gpDesc = adJson.optString(StringDecoder.decode(new byte[]{}, 21));
            // Both values are set only together: a positive size with a non-empty description,
            // otherwise neither.
            if (gpSize > 0 && !TextUtils.isEmpty(gpDesc)) {
                info.setGpSize(gpSize);
                info.setGpDesc(gpDesc);
            }
            info.setRenderMode(adJson.optInt(TextDecoder.decode(new byte[]{}, 179)));

            JSONObject mediaInfoJson = adJson.optJSONObject(StringDecoder.decode(new byte[]{}, 220));
            MediaInfo mediaInfo = MediaInfo.fromJson(mediaInfoJson);
            // Only a non-null parse result is applied.
            if (mediaInfo != null) {
                info.setMediaInfo(mediaInfo);
            }

            String tracking = adJson.optString(StringDecoder.decode(new byte[]{}, 68));
            if (!TextUtils.isEmpty(tracking)) {
                // Normally reuses the track built above, so the value is attached to the same
                // track that holds the path.
                TrackInfo track1 = info.getTrackInfo() != null ? info.getTrackInfo() : new TrackInfo();
                track1.setValue(tracking);
                info.setTrackInfo(track1);
            }
        } else {
            // 没变
            info = AdParser.fromJson(oldInfo.toJson());
        }

        // Applies to both branches; an empty or null id keeps whatever template id the model
        // already had.
        if (!TextUtils.isEmpty(tplId)) {
            info.setTemplateId(tplId);
        }
        if (adJson != null) {
            JSONObject adBridgeItem = adJson.optJSONObject(StringDecoder.decode(new byte[]{}, 226));
            if (adBridgeItem != null) {
                // Starts from an empty item and merges the old ad's item, then the request's item,
                // so both sources are combined in that order. Without the nested object the model
                // keeps the item it already carries.
                AdConfigItem oldItem = new AdConfigItem();
                if (oldInfo.getConfigItem() != null) {
                    oldItem.mergeFrom(oldInfo.getConfigItem());
                }
                AdConfigItem newItem = new AdConfigItem(adBridgeItem);
                oldItem.mergeFrom(newItem);
                info.setConfigItem(oldItem);
            }
        }

        return info;
    }
}
