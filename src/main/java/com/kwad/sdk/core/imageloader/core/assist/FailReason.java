package com.kwad.sdk.core.imageloader.core.assist;

/**
 * Why an image did not load.
 */
public final class FailReason {
    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
