package com.kwad.sdk.a.a;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.model.AdTemplate;

/** Picks the ad that the install prompt ({@link a_2}) asks about: the newest downloaded, not installed one ({@link b}). */
public final class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c Cg() {
        return INSTANCE;
    }

    @Nullable
    public AdTemplate Ch() {
        return b.Cd().Ce();
    }
}
