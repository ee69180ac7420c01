/*
 * Factory contract that builds a VideoProvider from an Android Context.
 */
package app.service.locator;

import android.content.Context;

import app.video.factory.impl.VideoProvider;

public interface ProviderFactory {
    VideoProvider createProvider(Context context);
}
