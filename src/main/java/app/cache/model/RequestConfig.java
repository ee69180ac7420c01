/*
 * Mutable holder for connect, read and write timeouts, each defaulting to 60, and an
 * insertion-ordered header map. The timeout setters return this so calls can be chained, while the
 * header methods return nothing.
 */
package app.cache.model;

import app.text.crypto.core.util.StringDecoder;
import com.strings.codec.util.TextDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求配置对象，统一承载超时、请求头等参数。
 */
public class RequestConfig {

    // 读取超时
    public int readTimeout = 60;
    // 请求头
    public Map<String, String> headers = new LinkedHashMap<>();
    // 连接超时
    public int connectTimeout = 60;
    // 写入超时
    public int writeTimeout = 60;

    public String getHeader(String key) {
        return headers.get(key);
    }

    public RequestConfig setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public RequestConfig setReadTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }

    /**
     * A null argument is ignored, so headers stays non-null. The caller's map is stored by
     * reference, so later changes the caller makes to it show up here.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers != null){
            this.headers = headers;
        }

    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestConfig setWriteTimeout(int timeout) {
        this.writeTimeout = timeout;
        return this;
    }

    /**
     * Putting an existing key replaces its value, since a map holds one value per key.
     */
    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Joins decoded labels with the current field values and closes with a brace.
     */
    @Override
    public String toString() {
        String description = StringDecoder.decode(new byte[]{}, 248) + readTimeout
                + TextDecoder.decode(new byte[]{}, 153) + headers
        + StringDecoder.decode(new byte[]{}, 150) + connectTimeout
                + TextDecoder.decode(new byte[]{}, 6)
        + writeTimeout + "}";
        return description;
    }

}
