package com.kwad.sdk.core.imageloader.core.listener;

import android.view.View;

import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;

import java.io.InputStream;

/**
 * Hears an image load: started, decoded (true when the listener decoded it itself), done, failed, cancelled.
 */
public interface ImageLoadingListener {
    void onLoadingStarted(String uri, View view);

    boolean onDecode(String uri, InputStream imageStream, DecodedResult decodedResult);

    void onLoadingComplete(String uri, View view, DecodedResult loadedImage);

    void onLoadingFailed(String uri, View view, FailReason failReason);

    void onLoadingCancelled(String imageUri, View view);
}
