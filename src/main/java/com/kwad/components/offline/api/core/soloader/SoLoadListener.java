package com.kwad.components.offline.api.core.soloader;

/** The answer of a native-library load: about to download, loaded, or failed with a code. */
public interface SoLoadListener {
    void onPreUpdate();

    void onLoaded();

    void onFailed(int code, Throwable error);
}
