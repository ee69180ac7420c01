package com.kwad.sdk.core.local;

/** How writing a file to the device went. */
public enum LocalWriteResult {
    SUCCESS,
    FAIL,
    /** The app's shared storage is not mounted. */
    NO_STORAGE
}
