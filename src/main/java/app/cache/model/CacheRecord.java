package app.cache.model;

import java.nio.charset.StandardCharsets;

/**
 * The answer of one {@link HttpClientManager} call: the HTTP status ("limit", -1 on a failure),
 * the status or error text ("title") and the body, as text or as bytes. The callers read the body
 * as text through {@link #getUrl()}.
 */
public class CacheRecord {
    private int limit;
    private String title;
    private String bodyText;
    private byte[] data;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** The body as text: the text body, else the byte body read as UTF-8. */
    public String getUrl() {
        if (bodyText == null && data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return bodyText;
    }
}
