package com.bytedance.sdk.component.adexpress.model;

/** A template to cache for an ad: its id, download URL, owner, payload, key hash and version tag. */
public class AdRequest {
    public String id;
    public String url;
    public String content;
    public String data;
    public String keyHash;
    public String versionTag;
}
