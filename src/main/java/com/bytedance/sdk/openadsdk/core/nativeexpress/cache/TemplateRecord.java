/*
 * Stores one cached template's id, data, type, version, an adType string and two times, with no
 * logic beyond storing them. Every setter returns this, so new
 * TemplateRecord().setId(id).setData(data).setVersion(v) builds a record in a single expression.
 * Getters return exactly what was last set; strings read null and times read 0 until set.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

/** A template (or material) kept by {@link ExpressCache}: its id, data, type, version, md5 and times. */
public class TemplateRecord {
    private String id;
    private String data;
    private String type;
    private String version;
    private String adType;
    private long createTime;
    private long updateTime;

    public String getId() {
        return id;
    }

    public TemplateRecord setId(String id) {
        this.id = id;
        return this;
    }

    public String getData() {
        return data;
    }

    public TemplateRecord setData(String data) {
        this.data = data;
        return this;
    }

    public String getType() {
        return type;
    }

    public TemplateRecord setType(String type) {
        this.type = type;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public TemplateRecord setVersion(String version) {
        this.version = version;
        return this;
    }

    /** The md5 of the template's data. */
    public String getAdType() {
        return adType;
    }

    public TemplateRecord setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * No check ties the two times together, so an update time earlier than the create time is
     * stored as given.
     */
    public TemplateRecord setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public TemplateRecord setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
