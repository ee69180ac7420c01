package com.kwad.components.offline.api.core.soloader;

import android.content.Context;

import androidx.annotation.NonNull;

/** Loads a component's native libraries for it and tells the listener how it went. */
public interface ISoLoader {
    void loadSo(Context context, @NonNull SoLoadListener listener);
}
