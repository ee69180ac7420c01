/*
 * Handles bridge calls about the ad's interactive hot zone, with the branch chosen by the action
 * string each instance was built with. One branch returns the estimated area from the ad's
 * InteractionComponent. The other takes an easy-play area from the page, measures how much of it
 * overlaps the estimated area, and sets the final zone on the component. The component is fetched
 * from the AdContext on every call and may be null. Each path that sets a zone also sends an event
 * through the ad, named according to the branch taken.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.model.InteractionAdInfo;
import com.bytedance.sdk.openadsdk.core.model.BoundingBox;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractionComponent;
import com.guard.cipher.runtime.TextCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理交互热区相关的回调：获取预估热区、设置易玩热区
 */
public class InteractionAreaHandler extends Callback<JSONObject, JSONObject> {
    private InteractionAdInfo interactionData;
    private AdContext ad;
    /**
     * Compared in handle against two decoded names; a value matching neither makes handle return
     * null without touching the component.
     */
    private String action;

    public InteractionAreaHandler(InteractionAdInfo interactionData, AdContext ad, String action) {
        this.interactionData = interactionData;
        this.ad = ad;
        this.action = action;
    }

    /**
     * Registers two instances that share the same interaction data and ad and differ only in
     * bridge name and action string.
     */
    public static void register(Loader jsBridge, InteractionAdInfo interactionData, AdContext ad) {
        jsBridge.addCallback(TextCipher.decrypt(new byte[]{}, 238),
                new InteractionAreaHandler(interactionData, ad, StringDecoder.decode(new byte[]{}, 208)));
        jsBridge.addCallback(TextCipher.decrypt(new byte[]{}, 81),
                new InteractionAreaHandler(interactionData, ad, StringDecoder.decode(new byte[]{}, 251)));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject params, @NonNull RequestContext ctx) throws Exception {
        // ad is dereferenced with no null check, so every instance must be built with a non-null
        // AdContext.
        InteractionComponent interactionComponent = ad.getInteractionComponent();
        if (action.equals(StringDecoder.decode(new byte[]{}, 0))) {
            if (interactionComponent != null) {
                // When the component is null this branch falls through to the final return, so the
                // page receives null.
                return interactionComponent.getEstimatedInteractionAreaInfo();
            }
        } else if (action.equals(StringDecoder.decode(new byte[]{}, 243))) {
            // Only the first element of the array is used; an absent or empty array leaves
            // easyPlayBB null.
            JSONArray easyPlayArea = params.optJSONArray(StringDecoder.decode(new byte[]{}, 64));
            BoundingBox easyPlayBB = null, estimatedAreaBB = null;
            if (easyPlayArea != null && easyPlayArea.length() > 0) {
                JSONObject fallbackEasyPlayArea = easyPlayArea.getJSONObject(0);
                if (fallbackEasyPlayArea != null) {
                    easyPlayBB = BoundingBox.fromJson(fallbackEasyPlayArea);
                    if (interactionComponent != null) {
                        interactionComponent.setEasyPlayInteractionAreaInfo(easyPlayBB);
                        // The estimate is read only after the easy-play area has been stored, and
                        // only when a component exists; otherwise estimatedAreaBB stays null and
                        // the first branch below runs.
                        estimatedAreaBB = BoundingBox.fromJson(interactionComponent.getEstimatedInteractionAreaInfo());
                    }
                }
            }


            // With no estimated box, the zone is set from the easy-play box alone with factor 1;
            // that box may itself be null when the page sent no usable area.
            if (estimatedAreaBB == null) {
                // 如果没有估算区域，则直接设置最终区域
                if (interactionComponent != null) {
                    interactionComponent.setInteractionArea(BoundingBox.union(null, easyPlayBB), 1d);
                    ad.sendEvent(TextCipher.decrypt(new byte[]{}, 251), null);
                }
            } else {
                // estimatedAreaBB is non-null only when a component existed, so
                // interactionComponent is non-null in this branch; easyPlayBB can still be null
                // here if BoundingBox.fromJson returned null for the page's entry.
                if (easyPlayBB == null) {
                    // 如果展示的区域异常，则直接展示估算的区域
                    interactionComponent.setInteractionArea(null, -1d);
                    interactionComponent.reset();
                    ad.sendEvent(TextCipher.decrypt(new byte[]{}, 98), null);
                } else {
                    double commonArea = BoundingBox.intersectionArea(estimatedAreaBB, easyPlayBB);
                    double easyPlayAreaTotal = easyPlayBB.width * easyPlayBB.height;
                    double totalArea = estimatedAreaBB.width * estimatedAreaBB.height;
                    // totalArea is the divisor of the factor passed in the valid case below, so a
                    // zero-area estimate takes the union path with factor 1 instead.
                    if (totalArea == 0d) {
                        // 分母不能为0
                        interactionComponent.setInteractionArea(BoundingBox.union(estimatedAreaBB, easyPlayBB), 1d);
                        ad.sendEvent(StringDecoder.decode(new byte[]{}, 52), null);
                    } else if (easyPlayAreaTotal == 0d) {
                        // 这里其实应该是不会为0的，加上以防万一
                        interactionComponent.setInteractionArea(null, -1d);
                        interactionComponent.reset();
                        ad.sendEvent(TextCipher.decrypt(new byte[]{}, 90), null);
                    } else {
                        double necessaryRatio = 0.8d;
                        // The ratio is overlap over easy-play area: for a 100x50 easy-play box
                        // (5000), an overlap of 4200 gives 0.84 and is valid, while an overlap of
                        // 3500 gives 0.7 and falls back to the estimate.
                        boolean isValid = commonArea / easyPlayAreaTotal >= necessaryRatio;

                        Logger2.d(StringDecoder.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 250)
                                + totalArea + TextCipher.decrypt(new byte[]{}, 168) + easyPlayAreaTotal
                                + TextCipher.decrypt(new byte[]{}, 226) + commonArea + TextCipher.decrypt(new byte[]{}, 154) + (commonArea / easyPlayAreaTotal));
                        if (isValid) {
                            // 如果重合区域达到易玩区域的80%，则视为有效，这时把两个区域的并集作为新的交互热区
                            interactionComponent.setInteractionArea(BoundingBox.union(estimatedAreaBB, easyPlayBB), (commonArea - totalArea) / totalArea);
                            ad.sendEvent(TextCipher.decrypt(new byte[]{}, 196), null);
                        } else {
                            // 不够则采用预估区域
                            interactionComponent.setInteractionArea(null, -1d);
                            interactionComponent.reset();
                            ad.sendEvent(TextCipher.decrypt(new byte[]{}, 82), null);
                        }
                    }
                }
            }
        }

        // A null reply is returned for the set action and for any unmatched action; only a
        // successful estimate query returns data.
        return null;
    }
}
