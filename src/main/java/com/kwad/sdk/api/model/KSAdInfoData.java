/*
 * A mutable holder of an ad's public facts, filled by chaining setters after obtain(). Each setter
 * returns the same object, so calls can be strung together. Until a field is set it keeps the Java
 * default (null, 0 or 0L). The one exception is imageList, which starts as an empty list.
 */
package com.kwad.sdk.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad's public facts, as the SDK hands them to the host.
 */
public class KSAdInfoData {
    private String adDescription;
    private String productName;
    private String adSource;
    private String videoUrl;
    private int materialType;
    private String appIconUrl;
    private String appName;
    /**
     * Starts empty so that an unset list reads as no images rather than null. setImageList stores
     * the reference it is given, null included, without copying it.
     */
    private List<String> imageList = new ArrayList<>();
    private String videoCoverImageUrl;
    private int interactionType;
    private long creativeId;

    /**
     * Returns a new instance on each call; no instance is reused.
     */
    public static KSAdInfoData obtain() {
        return new KSAdInfoData();
    }

    public KSAdInfoData setAdDescription(String adDescription) {
        this.adDescription = adDescription;
        return this;
    }

    public KSAdInfoData setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public KSAdInfoData setAdSource(String adSource) {
        this.adSource = adSource;
        return this;
    }

    public KSAdInfoData setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public KSAdInfoData setMaterialType(int materialType) {
        this.materialType = materialType;
        return this;
    }

    public KSAdInfoData setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
        return this;
    }

    public KSAdInfoData setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public KSAdInfoData setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public KSAdInfoData setVideoCoverImageUrl(String videoCoverImageUrl) {
        this.videoCoverImageUrl = videoCoverImageUrl;
        return this;
    }

    public KSAdInfoData setInteractionType(int interactionType) {
        this.interactionType = interactionType;
        return this;
    }

    public KSAdInfoData setCreativeId(long creativeId) {
        this.creativeId = creativeId;
        return this;
    }
}
