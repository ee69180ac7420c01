/*
 * Fills one request through Builder: each Builder setter writes into the single AdSlot that
 * Builder creates, and build returns that same instance. Calling a setter after build therefore
 * changes a slot already handed out. Defaults are adCount 1, adLoadType UNKNOWN, 0 for the other
 * numbers, and null for strings and the mediation slot.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** What the media asks for: the slot's code id, how many ads, their sizes and the request's options. */
public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    /**
     * Stays 1 unless setAdCount is called; there is no range check, so 0 or negative values are
     * stored as they are.
     */
    private int adCount = 1;
    /**
     * Stays UNKNOWN unless the caller picks LOAD or PRELOAD.
     */
    private TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;
    /**
     * Set together with the height by setImageAcceptedSize; both default to 0.
     */
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    /**
     * A width greater than 0 is what marks the slot as express in isExpressAd.
     */
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private String userID;
    private String mediaExtra;
    /**
     * Defaults to 0, which is neither of the values documented on the builder.
     */
    private int orientation;
    private String primeRit;
    private int adloadSeq;
    /**
     * Null unless setMediationAdSlot is called.
     */
    private MediationAdSlot mediationAdSlot;

    public String getCodeId() {
        return codeId;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public int getAdCount() {
        return adCount;
    }

    public TTAdLoadType getAdLoadType() {
        return adLoadType;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public boolean isExpressAd() {
        // Only the width decides: setExpressViewAcceptedSize(360, 0) gives true, while (0, 640) or
        // a negative width gives false.
        return expressViewAcceptedWidth > 0;
    }

    public String getUserID() {
        return userID;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPrimeRit() {
        return primeRit;
    }

    public int getAdloadSeq() {
        return adloadSeq;
    }

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static class Builder {
        /**
         * One shared instance; build returns it rather than a copy, so a Builder used for a second
         * request changes the first slot as well.
         */
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            slot.adLoadType = adLoadType;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        /** In dp; a height of 0 lets the template choose it. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            // Both values are stored without a check; a width of 0 or less makes isExpressAd
            // false.
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        /** 1 vertical, 2 horizontal. */
        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            slot.adloadSeq = adloadSeq;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            slot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            // Returns the same object every time: a second build gives the first slot back, with
            // any later changes in it.
            return slot;
        }
    }
}
