package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.view.View;

public class TemplateRecord {
    private Object adType;
    private Object createTime;
    private CharSequence data;
    private CharSequence id;
    private String key;
    private String materialType;
    private Object type;
    private Long updateTime;
    private String value;
    private Object version;

    public Object getAdType() {
        return adType;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public CharSequence getData() {
        return data;
    }

    public CharSequence getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Object getType() {
        return type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getValue() {
        return value;
    }

    public Object getVersion() {
        return version;
    }

    public void setAdType(String p0) {
        this.adType = p0;
    }

    public void setCreateTime(long p0) {
        this.createTime = p0;
    }

    public com.bytedance.sdk.openadsdk.core.nativeexpress.cache.TemplateRecord setData(String p0) {
        this.data = p0;
            return this;
    }

    public com.bytedance.sdk.openadsdk.core.nativeexpress.cache.TemplateRecord setId(String p0) {
        this.id = p0;
            return this;
    }

    public com.bytedance.sdk.openadsdk.core.nativeexpress.cache.TemplateRecord setKey(String p0) {
        this.key = p0;
            return this;
    }

    public com.bytedance.sdk.openadsdk.core.nativeexpress.cache.TemplateRecord setMaterialType(String p0) {
        this.materialType = p0;
            return this;
    }

    public void setType(String p0) {
        this.type = p0;
    }

    public void setUpdateTime(long p0) {
        this.updateTime = p0;
    }

    public View setUrl(String p0) {
        return null;
    }

    public void setVersion(String p0) {
        this.version = p0;
    }
}
