/*
 * Supplies the settings the player component needs when it starts. soLoader gives it a
 * native-library loader that hands each request to SolderPluginLoader. wrapper gives it an
 * OfflineCompoWrapperImpl built from a decoded string.
 */
package com.kwad.components.offline.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.components.core.offline.loader.wrapper.OfflineCompoWrapperImpl;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompoInitConfig;
import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;
import com.kwad.components.offline.api.core.soloader.ISoLoader;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.player.loader.SolderPluginLoader;

import app.text.crypto.string.decode.StringDecoder;

public final class PlayerInitConfig implements IAdWaynePlayerOfflineCompoInitConfig {
    @Override
    public final ISoLoader soLoader() {
        // Each call returns a new loader object. The loader passes the context and listener
        // unchanged, so SolderPluginLoader is responsible for the listener callbacks.
        return new ISoLoader() {
            @Override
            public final void loadSo(Context context, @NonNull SoLoadListener soLoadListener) {
                SolderPluginLoader.loadPlugin(context, soLoadListener);
            }
        };
    }

    @Override
    public final IOfflineCompoWrapper wrapper() {
        return new OfflineCompoWrapperImpl(StringDecoder.decode(new byte[]{}, 69));
    }
}
