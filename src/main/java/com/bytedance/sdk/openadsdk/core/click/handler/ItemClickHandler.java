/*
 * Handles clicks on an ad item for BaseAdController, building either a material callback or an
 * item click listener from a parameter map. createCallback reports the event, writes two entries
 * into params and, unless checkType accepts the type, hands the click straight to handle and
 * returns null. Otherwise the returned callback, once onSuccess fires, binds a new loader state,
 * drops one key and tries loadWithCallback, falling back to handle. buildInteraction's listener
 * either sends a type-17 request through requestFunction or opens a page with a PageLauncher. The
 * fields it uses, such as adSlot, sessionId, loader and requestFunction, belong to the base class.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.interaction.listener.ItemClickListener;
import com.bytedance.sdk.openadsdk.core.landing.material.MaterialData;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;

import java.util.HashMap;
import java.util.Map;

import app.text.crypto.strings.runtime.StringDecoder;
import com.guard.text.cipher.StringCipher;

public class ItemClickHandler extends BaseAdController {


    /**
     * The model is stored as adSlot, the event tag as sessionId and the slot key as adSlotId.
     */
    public ItemClickHandler(AdInfo4 model, Context context, String eventTag, AdActionHandler loader, String slotKey) {
        this.adSlot = model;
        this.context = context;
        this.sessionId = eventTag;
        this.loader = loader;
        this.adSlotId = slotKey;
    }

    /**
     * Without a requestFunction every type is rejected; with one, only a queried value of 2
     * accepts it.
     */
    @Override
    public boolean checkType(int type) {
        if (this.requestFunction != null){
            int value = AdEventReporter.queryIntValue(this.requestFunction, type);
            return value == 2;
        }
        return false;
    }

    @Override
    public MaterialData createCallback(final Map<String, Object> params) {
        // The event report passes sessionId as both of its first two arguments.
        final int type = parseType(params);
        AdEventReporter.reportJsonEvent(sessionId, sessionId, SystemUtils.getExtraJson(adSlot), type);

        params.put(StringDecoder.decode(new byte[]{}, 209), 2);
        // getUText is parsed as a double and truncated, so "12.7" is stored as 12L; text that is
        // not a number throws NumberFormatException here.
        if (adSlot != null && !TextUtils.isEmpty(adSlot.getUText())) {
            params.put(StringCipher.decrypt(new byte[]{}, 10), Double.valueOf(adSlot.getUText()).longValue());
        }
        // When the type is rejected the click is handled directly and the caller gets null instead
        // of a callback.
        if (!checkType(type)) {
            handle(params, true);
            return null;
        }

        MaterialData callback = new MaterialData() {
            @Override
            public void onSuccess() {
                if (params == null) {
                    return;
                }
                // Counts are reported and the loader state bound before the key is removed, so
                // loadWithCallback sees the map without that entry.
                AdEventReporter.reportCounts(0, type);

                loader.bindState(createLoader(type));
                params.remove(StringDecoder.decode(new byte[]{}, 80));
                // Falls back to the default handling when nothing picks up the click
                if (!loadWithCallback((AdMeta) null, (MaterialData) null, (Map) params)) {
                    handle(params, true);
                }
            }

            @Override
            public void onStatus(boolean success) {
            }
        };
        AdEventReporter.putMaterialInfo(params, callback);
        return callback;
    }

    @Override
    public void sendStat(boolean intercept, int type) {
        // The interceptor is built from the inherited adSlot and skipAllowed fields.
        AdEventReporter.reportMapResult(intercept, AdEventReporter.createInterceptor(adSlot, skipAllowed), type);
    }

    @Override
    public ItemClickListener buildInteraction(final Map<String, Object> params, final ParamMap<String, Object> paramMap) {
        final int type = parseType(paramMap);
        return new ItemClickListener() {
            @Override
            public void onItemClick() {
                // fallbackMode or the model's isJeOne flag sends the map as a request instead of
                // opening a page; this path needs requestFunction to be set.
                if (fallbackMode || adSlot.isJeOne()) {
                    AdEventReporter.reportIntPair(1, type);
                    paramMap.remove(StringCipher.decrypt(new byte[]{}, 118));
                    // The request is type 17, expects no result value (Void) and carries the
                    // trimmed paramMap at index 0.
                    requestFunction.apply(AdRequestFactory.create()
                            .type(17)
                            .resultType(Void.class)
                            .put(0, paramMap)
                            .build());
                } else {
                    // The launcher gets a fresh empty map, so neither params nor paramMap is
                    // passed on; its type code is derived from sessionId.
                    PageLauncher pageLauncher = new PageLauncher(adSlot, context, sessionId, SystemUtils.typeNameToCode(sessionId));
                    pageLauncher.setReportEnabled(true);
                    pageLauncher.handle(new HashMap<String, Object>());
                }
            }
        };
    }
}
