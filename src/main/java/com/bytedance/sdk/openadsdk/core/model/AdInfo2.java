/*
 * Value object for one interaction with an ad view: two-element int pairs for bounds, padding,
 * margins and slot size, down and up coordinates, start and end times, tracked entries and ad
 * metadata. It is assembled through the nested Builder, whose build copies each value into
 * AdInfo2's fields, and then serialized by toJson. toJson writes a pair only when it holds exactly
 * two values, always writes the coordinate, time and count fields, and writes the optional ints
 * only when they differ from -1. An exception while filling stops the filling, and what was
 * written so far is still returned.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.util.SparseArray;

import com.obfuscation.support.decoder.StringDecoder;

import com.bytedance.sdk.openadsdk.core.tracking.data.TrackerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import protection.strings.runtime.text.codec.TextDecoder;

public class AdInfo2 {
    /**
     * Each of these pairs is written only when non-null and exactly two long, index 0 and index 1
     * under two separate keys; an array of length 3 is skipped entirely.
     */
    private final int[] bounds;

    private final int[] padding;

    private final int[] margins;

    private final int[] slotSize;

    /**
     * Written inside the nested object next to the entries array, not at top level.
     */
    private final int source;
    private final long endTime;
    private final long startTime;
    private final String title;
    private final String name;
    private final int density;
    private final int count;
    private final String appId;
    private final String appVersion;

    /**
     * Stays -1024 when the Builder never set it, and is always written.
     */
    private final int offsetLimit;
    /**
     * The four coordinates default to -1 and are written as strings via Float.toString, so an
     * unset one appears as "-1.0".
     */
    private final float downX;
    private final float upX;
    private final int slideIndex;
    private final float downY;
    private final float upY;
    private final float offset;
    private final float scale;
    private final boolean closable;

    /**
     * Holds the Builder's SparseArray by reference; toJson walks it in the SparseArray's ascending
     * key order and skips null values.
     */
    private SparseArray<TrackerItem> entries;

    private String url;
    /**
     * -1 marks these three ints as unset, and toJson leaves out each that is still -1.
     */
    private int frameIndex = -1;
    private int interactionType = -1;
    private int renderType = -1;

    public JSONObject toJson() {
        final JSONObject oObj = new JSONObject();
        try {
            if (bounds != null && bounds.length == 2) {
                oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 19), bounds[0]).putOpt(TextDecoder.decode(new byte[]{}, 145), bounds[1]);
            }
            if (padding != null && padding.length == 2) {
                oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 166), padding[0]).putOpt(StringDecoder.decrypt(new byte[]{}, 120), padding[1]);
            }
            if (slotSize != null && slotSize.length == 2) {
                oObj.putOpt(TextDecoder.decode(new byte[]{}, 149), slotSize[0]).putOpt(StringDecoder.decrypt(new byte[]{}, 131), slotSize[1]);
            }
            if (margins != null && margins.length == 2) {
                oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 237), margins[0]).putOpt(StringDecoder.decrypt(new byte[]{}, 45), margins[1]);
            }
            // sObj groups source and the entry array under a single key of oObj.
            final JSONObject sObj = new JSONObject();
            final JSONArray arr = new JSONArray();
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    final TrackerItem e = entries.valueAt(i);
                    if (e != null) {
                        final JSONObject oJb = new JSONObject();
                        // Each non-null entry becomes one object of four values; a SparseArray
                        // holding keys 3 and 7 yields a two-element array, key 3's entry first.
                        oJb.putOpt(StringDecoder.decrypt(new byte[]{}, 198), e.pressure).putOpt(StringDecoder.decrypt(new byte[]{}, 0), e.size)
                                .putOpt(StringDecoder.decrypt(new byte[]{}, 99), e.action).putOpt(StringDecoder.decrypt(new byte[]{}, 11), e.time);
                        arr.put(oJb);
                    }
                }
            }
            // Written even when entries is null, in which case the array is empty.
            sObj.putOpt(TextDecoder.decode(new byte[]{}, 58), source).putOpt(TextDecoder.decode(new byte[]{}, 85), arr);

            // putOpt drops null values, so an unset name, title, appId or appVersion leaves its
            // key out, while numeric fields are always present with the Builder defaults where
            // unset; a NaN or infinite scale or offset makes the put throw and ends the filling
            // through the catch.
            oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 219), Float.toString(upY))
                    .putOpt(TextDecoder.decode(new byte[]{}, 34), Float.toString(upX))
                    .putOpt(TextDecoder.decode(new byte[]{}, 153), Float.toString(downY))
                    .putOpt(TextDecoder.decode(new byte[]{}, 56), Float.toString(downX))
                    .putOpt(StringDecoder.decrypt(new byte[]{}, 116), endTime).putOpt(StringDecoder.decrypt(new byte[]{}, 216), startTime)
                    .putOpt(TextDecoder.decode(new byte[]{}, 109), density).putOpt(StringDecoder.decrypt(new byte[]{}, 231), count)
                    .putOpt(StringDecoder.decrypt(new byte[]{}, 21), offsetLimit)
                    .putOpt(TextDecoder.decode(new byte[]{}, 5), scale)
                    .putOpt(TextDecoder.decode(new byte[]{}, 25), slideIndex)
                    .putOpt(StringDecoder.decrypt(new byte[]{}, 36), offset)
                    .putOpt(TextDecoder.decode(new byte[]{}, 154), sObj)
                    .putOpt(TextDecoder.decode(new byte[]{}, 65), name)
                    .putOpt(StringDecoder.decrypt(new byte[]{}, 145), title)
                    .putOpt(TextDecoder.decode(new byte[]{}, 104), appId)
                    .putOpt(TextDecoder.decode(new byte[]{}, 244), appVersion);

            if (frameIndex != -1) {
                oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 103), frameIndex);
            }
            if (interactionType != -1) {
                oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 78), interactionType);
            }
            // url is tied to renderType: it is written only when renderType is set, and even then
            // a null url is dropped by putOpt.
            if (renderType != -1) {
                oObj.putOpt(StringDecoder.decrypt(new byte[]{}, 151), renderType).putOpt(TextDecoder.decode(new byte[]{}, 55), url);
            }
            // The flag is written as a fixed string value only when true; false leaves the key out
            // rather than writing a false value.
            if (closable) {
                oObj.put(StringDecoder.decrypt(new byte[]{}, 83), StringDecoder.decrypt(new byte[]{}, 127));
            }
        } catch (Exception ignored) {
        }
        return oObj;
    }

    /**
     * Most values come through the Builder's static getters, while scale, slideIndex and offset
     * are read straight from its public fields; arrays and entries are taken by reference, so
     * later changes the caller makes to them show up in toJson.
     */
    private AdInfo2(Builder b) {
        bounds = Builder.getBounds(b);
        padding = Builder.getPadding(b);
        margins = Builder.getMargins(b);
        slotSize = Builder.getSlotSize(b);
        upY = Builder.getUpY(b);
        upX = Builder.getUpX(b);
        downY = Builder.getDownY(b);
        downX = Builder.getDownX(b);
        endTime = Builder.getEndTime(b);
        startTime = Builder.getStartTime(b);
        density = Builder.getDensity(b);
        count = Builder.getCount(b);
        offsetLimit = Builder.getOffsetLimit(b);
        scale = b.scale;
        name = Builder.getName(b);
        title = Builder.getTitle(b);
        appId = Builder.getAppId(b);
        appVersion = Builder.getAppVersion(b);
        slideIndex = b.slideIndex;
        offset = b.offset;
        source = Builder.getSource(b);
        entries = Builder.getEntries(b);
        frameIndex = Builder.getFrameIndex(b);
        interactionType = Builder.getInteractionType(b);
        url = Builder.getUrl(b);
        renderType = Builder.getRenderType(b);
        closable = Builder.getClosable(b);
    }

    /**
     * Setters return the same Builder so calls chain, and unset fields keep defaults of -1 (or
     * -1024 for offsetLimit) that pass into the built object unchanged. One Builder can build
     * several AdInfo2 objects, which then share the same arrays and entries.
     */
    public static class Builder {

        private long endTime = -1, startTime = -1;
        private String title, name;

        private int density = -1, count = -1;
        private String appId, appVersion;

        /**
         * -1024 is the unset value here rather than -1, so a real limit of -1 can be stored.
         */
        private int offsetLimit = -1024;
        private float downX = -1, upX = -1;
        /**
         * These three are public and also have setters; they default to 0, not -1, so an unset one
         * serializes as 0.
         */
        public int slideIndex;
        private float downY = -1, upY = -1;
        public float offset;
        public float scale;

        private int frameIndex = -1;
        private int interactionType = -1;
        private String url;
        private int renderType = -1;
        private boolean closable = false;

        private int[] bounds;

        private int[] padding;

        private int[] margins;

        private int[] slotSize;

        /**
         * Defaults to 0 and has no unset marker, so it is always written.
         */
        private int source;
        private SparseArray<TrackerItem> entries;

        public Builder() {
        }

        public Builder setBounds(int[] bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder setPadding(int[] padding) {
            this.padding = padding;
            return this;
        }

        public Builder setMargins(int[] margins) {
            this.margins = margins;
            return this;
        }

        public Builder setSlotSize(int[] slotSize) {
            this.slotSize = slotSize;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setUpY(float upY) {
            this.upY = upY;
            return this;
        }

        public Builder setUpX(float upX) {
            this.upX = upX;
            return this;
        }

        public Builder setDownY(float downY) {
            this.downY = downY;
            return this;
        }

        public Builder setDownX(float downX) {
            this.downX = downX;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDensity(int density) {
            this.density = density;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setOffsetLimit(int offsetLimit) {
            this.offsetLimit = offsetLimit;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setSlideIndex(int slideIndex) {
            this.slideIndex = slideIndex;
            return this;
        }

        public Builder setOffset(float offset) {
            this.offset = offset;
            return this;
        }

        public Builder setEntries(SparseArray<TrackerItem> entries) {
            this.entries = entries;
            return this;
        }

        public Builder setFrameIndex(int frameIndex) {
            this.frameIndex = frameIndex;
            return this;
        }

        public Builder setInteractionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRenderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setClosable(boolean closable) {
            this.closable = closable;
            return this;
        }

        /**
         * No validation is done; fields never set keep their defaults.
         */
        public AdInfo2 build() {
            return new AdInfo2(this);
        }

        /**
         * These static accessors exist for AdInfo2's constructor to read the private fields; each
         * returns the stored reference or value as is.
         */
        public static int[] getBounds(Builder builder) {
            return builder.bounds;
        }

        public static int[] getPadding(Builder builder) {
            return builder.padding;
        }

        public static int[] getMargins(Builder builder) {
            return builder.margins;
        }

        public static int[] getSlotSize(Builder builder) {
            return builder.slotSize;
        }

        public static int getSource(Builder builder) {
            return builder.source;
        }

        public static float getUpY(Builder builder) {
            return builder.upY;
        }

        public static float getUpX(Builder builder) {
            return builder.upX;
        }

        public static float getDownY(Builder builder) {
            return builder.downY;
        }

        public static float getDownX(Builder builder) {
            return builder.downX;
        }

        public static long getEndTime(Builder builder) {
            return builder.endTime;
        }

        public static long getStartTime(Builder builder) {
            return builder.startTime;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getDensity(Builder builder) {
            return builder.density;
        }

        public static int getCount(Builder builder) {
            return builder.count;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }

        public static int getOffsetLimit(Builder builder) {
            return builder.offsetLimit;
        }

        public static SparseArray<TrackerItem> getEntries(Builder builder) {
            return builder.entries;
        }

        public static int getFrameIndex(Builder builder) {
            return builder.frameIndex;
        }

        public static int getInteractionType(Builder builder) {
            return builder.interactionType;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static int getRenderType(Builder builder) {
            return builder.renderType;
        }

        public static boolean getClosable(Builder builder) {
            return builder.closable;
        }
    }
}
