/*
 * Copies the fields of a media AdSlot once, at construction, and adds the ad type the caller
 * passes; later changes to that AdSlot do not reach this object. Getters expose the copies,
 * several under more than one name. toJson writes the request fields under snake_case keys, and
 * getPackageName reads the app context on every call instead of storing it.
 */
package com.bytedance.sdk.openadsdk.api.model.slot;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's own view of a request's slot: the media's AdSlot with the ad type the loader asks for; it
 * becomes the JSON body of the ad request.
 */
public class AdSlot2 {
    private final String codeId;
    private final int adType;
    private final int adCount;
    private final int imageWidth;
    private final int imageHeight;
    private final float expressWidth;
    private final float expressHeight;
    private final String userId;
    private final String mediaExtra;
    private final int orientation;
    private final String primeRit;
    private final int adloadSeq;
    private final boolean supportDeepLink;
    private final int loadType;
    private final boolean autoPlay;
    private String adMarkup;

    public AdSlot2(AdSlot slot, int adType) {
        this.codeId = slot.getCodeId();
        this.adType = adType;
        this.adCount = slot.getAdCount();
        this.imageWidth = slot.getImgAcceptedWidth();
        this.imageHeight = slot.getImgAcceptedHeight();
        this.expressWidth = slot.getExpressViewAcceptedWidth();
        this.expressHeight = slot.getExpressViewAcceptedHeight();
        this.userId = slot.getUserID();
        this.mediaExtra = slot.getMediaExtra();
        this.orientation = slot.getOrientation();
        this.primeRit = slot.getPrimeRit();
        this.adloadSeq = slot.getAdloadSeq();
        this.supportDeepLink = slot.isSupportDeepLink();
        // Stores the enum's ordinal, or 0 when the slot has no load type, so reordering that
        // enum's constants changes the number sent.
        this.loadType = slot.getAdLoadType() != null ? slot.getAdLoadType().ordinal() : 0;
        // Autoplay is on unless a mediation slot exists and is muted: no mediation slot gives
        // true, and a muted one gives false.
        this.autoPlay = slot.getMediationAdSlot() == null || !slot.getMediationAdSlot().isMuted();
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Same value as getCodeId; the code id doubles as the slot id.
     */
    public String getSlotId() {
        return codeId;
    }

    /** The key ads of this slot and type are cached under. */
    public String getSlotKey() {
        // Code id 123 with type 5 gives the key 123_5, and a null code id gives null_5.
        return codeId + "_" + adType;
    }

    public int getAdType() {
        return adType;
    }

    public String getTypeName() {
        // The name comes from SystemUtils on every call, and getSlotType returns the same name.
        return SystemUtils.typeCodeToName(adType);
    }

    public String getSlotType() {
        return getTypeName();
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isSlotAutoPlay() {
        return autoPlay;
    }

    /** The bid the media's own auction won with (server bidding); none is passed through this API. */
    public String getAdMarkup() {
        return adMarkup;
    }

    public String getExtraData() {
        return mediaExtra;
    }

    /**
     * getExtraData, getExtraInfo and getMaterialInfo all return the media extra string.
     */
    public String getExtraInfo() {
        return mediaExtra;
    }

    public String getMaterialInfo() {
        return mediaExtra;
    }

    /** The media app's package, which asks for the ad. */
    public String getPackageName() {
        android.content.Context context = com.bytedance.sdk.openadsdk.core.AppContext.getContext();
        // Returns an empty string while AppContext has no context.
        return context != null ? context.getPackageName() : "";
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public float getExpressHeight() {
        return expressHeight;
    }

    public String getUserId() {
        return userId;
    }

    public int getOrientation() {
        return orientation;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null code id, user id, media
            // extra or prime rit leaves that key out of the body.
            json.put("code_id", codeId);
            json.put("ad_type", adType);
            json.put("ad_count", adCount);
            json.put("image_width", imageWidth);
            json.put("image_height", imageHeight);
            // put throws JSONException for a NaN or infinite double; the catch then ends the
            // filling, so every key after the failing one is missing from the object returned.
            json.put("express_width", (double) expressWidth);
            json.put("express_height", (double) expressHeight);
            json.put("user_id", userId);
            json.put("media_extra", mediaExtra);
            json.put("orientation", orientation);
            json.put("prime_rit", primeRit);
            json.put("adload_seq", adloadSeq);
            json.put("support_deep_link", supportDeepLink);
            json.put("load_type", loadType);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
