/*
 * Mutable bean of eight strings, each set and read through a plain setter and getter pair with no
 * checks. Null or empty values pass through unchanged, and every field starts as null.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.resource;

/** A template an ad renders with: its id and key, where it and its source are fetched from, and its texts. */
public class TemplateConfig2 {
    private String param;
    private String sourceUrl;
    private String subtitle;
    private String templateId;
    private String templateKey;
    private String templateUrl;
    private String title;
    /**
     * url, templateUrl and sourceUrl are independent fields; setting one never changes another.
     */
    private String url;

    /**
     * Each setter stores the reference it is given, so calling it twice keeps only the last value,
     * for example setParam("a") followed by setParam("b") leaves "b".
     */
    public void setParam(String p0) {
        this.param = p0;
    }

    public void setSourceUrl(String p0) {
        this.sourceUrl = p0;
    }

    public void setSubtitle(String p0) {
        this.subtitle = p0;
    }

    public void setTemplateId(String p0) {
        this.templateId = p0;
    }

    public void setTemplateKey(String p0) {
        this.templateKey = p0;
    }

    public void setTemplateUrl(String p0) {
        this.templateUrl = p0;
    }

    public void setTitle(String p0) {
        this.title = p0;
    }

    public void setUrl(String p0) {
        this.url = p0;
    }

    /**
     * Each getter returns the stored string as it is, and returns null until the matching setter
     * has run.
     */
    public String getParam() {
        return param;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateKey() {
        return templateKey;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
