package com.bytedance.sdk.component.transport.http.support;

/** The boundary of a multipart body, made from a unique seed. */
public final class BoundaryFactory {
    private final String value;

    private BoundaryFactory(String value) {
        this.value = value;
    }

    public static BoundaryFactory create(String seed) {
        return new BoundaryFactory(seed.replace("-", ""));
    }

    public String value() {
        return value;
    }
}
