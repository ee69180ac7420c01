package com.kwad.components.core.offline.api.tk;

/** Told once the TK engine is ready: where its native part and its component came from (1 download, 2 assets) and how long each took. */
public interface LoadResultListener {
    void onLoadResult(int soSource, int offlineSource, long soLoadTime, long offlineLoadTime);
}
