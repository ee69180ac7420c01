/*
 * Holds the outcome of a single request. The constructor fixes status, headers, send and receive
 * times and the body. The body is stored as text when it arrives as a String and as a stream when
 * it arrives as an InputStream. Raw bytes, a downloaded file and extra data are attached later
 * through setters, so those three start out null. Getters return what was stored, without reading
 * or converting the stream.
 */
package com.bytedance.sdk.component.net;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/** The result of one of the SDK's requests: status, headers and the body as text, bytes, stream or file. */
public class NetResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    private final InputStream bodyStream;
    private final long sentAt;
    private final long receivedAt;
    /**
     * Mutable, unlike the fields above: filled after construction by setBytes or setBody.
     */
    private byte[] bytes;
    private File file;
    private Object extraInfo;

    /** body: the text of the response, or an InputStream to read it from, or null. */
    public NetResponse(boolean success, int code, String message, Map<String, String> headers, Object body,
                       long sentAt, long receivedAt) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        // Any body that is neither a String nor an InputStream leaves both this and bodyStream
        // null.
        this.body = body instanceof String ? (String) body : null;
        this.bodyStream = body instanceof InputStream ? (InputStream) body : null;
        this.sentAt = sentAt;
        this.receivedAt = receivedAt;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Same value as isSuccess.
     */
    public boolean isSuccessful() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public InputStream getBodyStream() {
        return bodyStream;
    }

    public long getSentAt() {
        return sentAt;
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Stores bytes in the same field as setBytes; getBody keeps returning the text passed to the
     * constructor.
     */
    public void setBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }
}
