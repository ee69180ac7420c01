/*
 * Request body whose type says which field holds the content: TEXT uses text, BYTES and FILE use
 * bytes, and FILE adds a file type and a file name. Each static create method fills one kind. The
 * protected constructor lets subclasses such as FormBody fill their own fields.
 */
package com.bytedance.sdk.component.transport.http;

/** A request body: text, bytes, or a file part (bytes with a name). */
public class ResponseData {
    public enum BodyType {
        TEXT, BYTES, FILE
    }

    public BodyType type;
    public String text;
    public byte[] bytes;
    public MediaType mediaType;
    public MediaType contentType;
    private String name;
    private String fileName;
    private String fileType;

    /**
     * mediaType and contentType start out as the same object; both are public, so either can be
     * changed later on its own.
     */
    protected ResponseData(BodyType type, MediaType mediaType) {
        this.type = type;
        this.mediaType = mediaType;
        this.contentType = mediaType;
    }

    public static ResponseData create(MediaType mediaType, String text) {
        ResponseData data = new ResponseData(BodyType.TEXT, mediaType);
        data.text = text;
        return data;
    }

    public static ResponseData create(MediaType mediaType, byte[] bytes) {
        ResponseData data = new ResponseData(BodyType.BYTES, mediaType);
        data.bytes = bytes;
        return data;
    }

    /** A file part: the file's bytes, its type and its name. */
    public static ResponseData create(MediaType mediaType, byte[] bytes, String fileType, String fileName) {
        // The argument order is fileType before fileName.
        ResponseData data = new ResponseData(BodyType.FILE, mediaType);
        data.bytes = bytes;
        data.fileType = fileType;
        data.fileName = fileName;
        return data;
    }

    public String name() {
        return name;
    }

    public String fileName() {
        return fileName;
    }

    public String fileType() {
        return fileType;
    }
}
