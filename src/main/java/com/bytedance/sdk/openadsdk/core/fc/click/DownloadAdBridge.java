/*
 * Connects an ad's app-download flow to the ad's render listener and its event callback. An
 * anonymous DownloadStatusListener stores each download stage as a code in status, from 1 for idle
 * to 7 for installed. When running multi-process it sends the event out through submitUploadTask;
 * otherwise it calls renderListener directly. The params field is filled by fillParams and the
 * setters, merged into each request by sendEvent, and replaced by handleResult. refresh,
 * clearAdState and restartDownload toggle the shared handled flag and push typed requests (0x5,
 * 0x4, 0x8) through eventCallback.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.text.crypto.decode.StringDecoder;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.bridge.PendingEventSet;
import com.bytedance.sdk.openadsdk.core.config.cache.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.config.cache.loader.ConfigLoader;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.download.status.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;

import java.util.HashMap;
import java.util.Map;

import text.cipher.strings.decode.StringCipher;

import org.json.JSONObject;

public class DownloadAdBridge extends AdClickHandler {
    /**
     * Shared key/value state written by fillParams and the setters and merged into every sendEvent
     * request. handleResult replaces it with an empty map, so values from one request do not carry
     * into the next.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * Each callback first records its stage code in status, so later getStatus-based reports see
     * the newest stage, then routes the event either to another process or to renderListener,
     * which may be null.
     */
    private final DownloadStatusListener downloadListener = new DownloadStatusListener() {
        @Override
        public void onIdle() {
            status.set(1);
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                // Idle carries no progress, so zero sizes and null names are forwarded.
                submitUploadTask(StringDecoder.decode(new byte[]{}, 217), 0L, 0L, null, null);
            } else {
                if (renderListener != null) {
                    // Idle and download start both map to onStart in-process; only the stored
                    // status code (1 vs 2) tells them apart.
                    renderListener.onStart();
                }
            }
        }

        @Override
        public void onDownloadStart() {
            status.set(2);
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                submitUploadTask(StringCipher.decode(new byte[]{}, 54), 0L, 0L, null, null);
            } else {
                if (renderListener != null) {
                    renderListener.onStart();
                }
            }
        }

        @Override
        public void onDownloadActive(long current, long total, String name) {
            status.set(3);
            // shown is cleared while a download is active or paused and set again only on install.
            shown.set(false);
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                submitUploadTask(StringCipher.decode(new byte[]{}, 158), current, total, name, adMaterial.getName());
            } else {
                if (renderListener != null) {
                    renderListener.onActive(current, total, name, adMaterial.getName());
                }
                // Pending events are flushed only on the in-process path. Once the listener
                // reports it has not sent its event yet, the queued events for this ad's key are
                // sent and dropped, so the first progress tick triggers them.
                if (renderListener != null && !renderListener.isEventSent() && adModel != null) // flush pending events
                    PendingEventSet.sendAndRemove(adModel.buildKey());
            }
        }

        @Override
        public void onDownloadPaused(long current, long total, String name) {
            status.set(4);
            shown.set(false);
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                submitUploadTask(StringDecoder.decode(new byte[]{}, 138), current, total, name, adMaterial.getName());
            } else {
                if (renderListener != null) {
                    renderListener.onPaused(current, total, name, adMaterial.getName());
                }
            }

        }

        @Override
        public void onDownloadFailed(long current, long total, String name) {
            status.set(5);
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                submitUploadTask(StringDecoder.decode(new byte[]{}, 59), current, total, name, adMaterial.getName());
            } else {
                if (renderListener != null) {
                    renderListener.onFailed(current, total, name, adMaterial.getName());
                }
            }
        }

        @Override
        public void onDownloadFinished(long current, long total, String name) {
            status.set(6);
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                submitUploadTask(StringCipher.decode(new byte[]{}, 233), current, total, name, adMaterial.getName());
            } else {
                if (renderListener != null) {
                    // onFinished receives the current size but not the total.
                    renderListener.onFinished(current, name, adMaterial.getName());
                }
            }
        }

        @Override
        public void onInstalled(long current, long total, String name) {
            status.set(7);
            shown.set(true);
            name = TextUtils.isEmpty(name) ? "" : name; // never pass a null name on
            if (ProcessUtils.isMultiProcess()) { // forwarded to the other process
                submitUploadTask(StringDecoder.decode(new byte[]{}, 97), current, total, name, adMaterial.getName());
            } else {
                if (renderListener != null) {
                    renderListener.onInstalled(name, adMaterial.getName());
                }
            }
        }
    };

    /**
     * All state setup is left to AdClickHandler; this subclass only adds the listener and params
     * map.
     */
    public DownloadAdBridge(Context context, AdInfo4 model, String eventTag, boolean z5) {
        super(context, model, eventTag, z5);
    }

    /**
     * Reports run before the reset so they still describe the finished request; the fresh map then
     * discards any setter values for the next one.
     */
    @Override
    public void handleResult(boolean success) {
        AdEventReporter.reportEventWithInfo(adId, adModel, null, getStatus());
        AdEventReporter.reportAdState(adModel, getStatus(), success);
        params = new HashMap<>();
    }

    /**
     * Precondition: adModel must be non-null, since getTrackInfo is called on it directly.
     * Tracking JSON is added only when track info exists. The click handler ignores its map
     * argument and always delegates to handleClick with the current context, ad and id. hashCode
     * identifies this bridge instance.
     */
    private void fillParams() {
        TrackInfo trackInfo = adModel.getTrackInfo();
        if (trackInfo != null) {
            params.put(StringDecoder.decode(new byte[]{}, 232), trackInfo.toJson());
        }

        params.put(StringCipher.decode(new byte[]{}, 147), downloadListener);
        params.put(StringDecoder.decode(new byte[]{}, 65), adId);
        params.put(StringCipher.decode(new byte[]{}, 62), new AdHandler() {
            @Override
            public boolean handle(Map<String, Object> map) {
                return DownloadAdBridge.this.handleClick(getContext(), adModel, adId);
            }
        });
        params.put(StringDecoder.decode(new byte[]{}, 255), getEventExtra());
        params.put(StringCipher.decode(new byte[]{}, 59), hashCode());
    }

    @Override
    public void handleMessage(Message msg) {
        // ignore
    }

    @Override
    public void setAdInfo(AdInfo4 model4, boolean isReport) {
        // Without a context nothing is sent at all.
        if (getContext() == null) {
            return;
        }
        JSONObject ext = SystemUtils.getExtraJson(model4);
        sendEvent(ext, isReport);
    }

    @Override
    public synchronized void clearAdState() {
        // Nothing happens, not even handleOpen, when there is no ad material.
        if (adMaterial == null) return;

        // The extra result is reported only when a callback exists, the device versionCode is at
        // least 6400 and the device is not restricted.
        if (eventCallback != null
                && DeviceInfo2.versionCode >= 6400 && !DeviceInfo2.isRestricted()) {
            AdEventReporter.reportExtraResult(null, getStatus());
        }

        // The 0x4 request goes out only once per refresh: refresh sets handled to true, this
        // resets it, so a second clearAdState without another refresh sends nothing.
        if (handled != null && handled.get()) {
            handled.set(false);
            if (eventCallback != null) {
                ParamMap bridgeParams = new ParamMap<>()
                        .add(StringDecoder.decode(new byte[]{}, 30), getStatus());
                eventCallback.apply(AdRequestFactory.create()
                        .type(0x4)
                        .resultType(Void.class)
                        .put(0, bridgeParams)
                        .build());
            }
        }

        handleOpen();
    }

    @Override
    public void setPlayable(boolean playable) {
        // Stored in params and picked up by the next sendEvent through the putAll merge.
        params.put(StringCipher.decode(new byte[]{}, 62), playable);

    }

    @Override
    public void setReady(boolean paused) {
        // The field is kept in step with the map so both views of the paused state agree.
        this.paused = paused;
        params.put(StringDecoder.decode(new byte[]{}, 101), paused);
    }

    @Override
    public void setNeedConfirm(boolean needConfirm) {
        params.put(StringDecoder.decode(new byte[]{}, 62), needConfirm);
    }

    @Override
    public void setDownloadStatus(int status) {
        this.params.put(StringDecoder.decode(new byte[]{}, 138), status);
    }

    /**
     * Builds a fresh request map on each call, and the order of puts decides which value wins for
     * a shared key. Base entries (ad, context, downloading flag, tracking) come first and may be
     * overridden by the stored params. Listener, id, type code, handler and event extra then
     * replace those, ParamStore entries follow, and the status and report flags are written last.
     */
    @Override
    public void sendEvent(JSONObject ext, boolean isReport) {
        SystemUtils.registerJsHandlers();
        // This local map shadows the field; the field is reached only as this.params below.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 228), adModel);
        params.put(StringDecoder.decode(new byte[]{}, 45), getContext());
        params.put(StringDecoder.decode(new byte[]{}, 33), isDownloading());
        TrackInfo trackInfo = adModel.getTrackInfo();
        if (trackInfo != null) {
            params.put(StringDecoder.decode(new byte[]{}, 252), trackInfo.toJson());
        }
        // Guards against a null field, since params is not final.
        if (this.params != null) {
            params.putAll(this.params);
        }
        params.put(StringCipher.decode(new byte[]{}, 241), downloadListener);
        params.put(StringCipher.decode(new byte[]{}, 170), adId);
        params.put(StringDecoder.decode(new byte[]{}, 9), SystemUtils.typeNameToCode(adId));
        params.put(StringCipher.decode(new byte[]{}, 43), new AdHandler() {
            @Override
            public boolean handle(Map<String, Object> map) {
                return DownloadAdBridge.this.handleClick(getContext(), adModel, adId);
            }
        });
        params.put(StringDecoder.decode(new byte[]{}, 83), getEventExtra());
        // Adds values stored for this ad, keyed by the ad's hash code combined with its request
        // id.
        params.putAll(com.bytedance.sdk.component.cache.params.ParamStore.getInstance()
                .getParams(adModel.hashCode() + adModel.getRequestId()));
        params.put(StringCipher.decode(new byte[]{}, 20), true);
        params.put(StringCipher.decode(new byte[]{}, 76), getStatus());
        params.put(StringCipher.decode(new byte[]{}, 143), isReport);
        // extraInfo and reportExtraInfo are passed to sendRequest as new empty maps.
        Map<String, Object> extraInfo = new HashMap<>();
        params.put(StringCipher.decode(new byte[]{}, 202), getStatus());

        HashMap<String, Object> reportExtraInfo = new HashMap<>();
        ConfigLoader.sendRequest(adModel, extraInfo, StringCipher.decode(new byte[]{}, 237),
                params, adId, reportExtraInfo);
    }

    /**
     * Returns the live map, not a copy, so callers that modify it change what the next sendEvent
     * sends.
     */
    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public synchronized void refresh() {
        fillParams();
        // Setting handled here is what allows clearAdState to send its 0x4 request later.
        handled.set(true);
        if (eventCallback != null) {
            // The wrapped listener lets the callback side deliver download progress back into the
            // same stage-tracking listener.
            ParamMap bridgeParams = new ParamMap<>()
                    .add(StringCipher.decode(new byte[]{}, 42), getStatus())
                    .add(StringDecoder.decode(new byte[]{}, 103), ActionWrapper.wrap(downloadListener));
            eventCallback.apply(AdRequestFactory.create()
                    .type(0x5)
                    .resultType(Void.class)
                    .put(0, bridgeParams)
                    .build());
        }
    }

    /**
     * This bridge never opens a link itself; it always reports false.
     */
    @Override
    public boolean openLink() {
        return false;
    }

    @Override
    public void restartDownload() {
        if (adMaterial == null) return;
        // handled is cleared before the 0x8 restart request, and refresh then sets it again. As a
        // result, the restart request always precedes the 0x5 refresh request.
        handled.set(false);
        if (eventCallback != null) {
            eventCallback.apply(AdRequestFactory.create()
                    .type(0x8)
                    .resultType(Void.class)
                    .put(0x0, new ParamMap()
                            .add(StringCipher.decode(new byte[]{}, 235), true)
                            .add(StringCipher.decode(new byte[]{}, 131), getStatus()))
                    .build());
        }
        refresh();
    }

    @Override
    public boolean isDownloading() {
        // True only when a callback exists and the value it returns for the current status equals
        // 2. With no callback the answer is always false.
        return eventCallback != null && AdEventReporter.queryIntValue(eventCallback, getStatus()) == 0x2;
    }

    @Override
    public boolean isSimpleMode() {
        // Always false, so this bridge never runs in simple mode.
        return false;
    }

    @Override
    public boolean isAppAd() {
        // Always false here regardless of the ad model.
        return false;
    }

    @Override
    public boolean tryOpen(JSONObject extra, boolean fallback) {
        // Never handles the open attempt; the extra data and fallback flag are ignored.
        return false;
    }
}
