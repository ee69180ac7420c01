package com.kwad.components.offline.api;

/** How an offline component answers its start: ready (with whether its native part came from the assets), or an error code. */
public interface InitCallBack {
    void onSuccess(boolean isInAssets);

    void onError(int errorCode);
}
