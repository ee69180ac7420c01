package com.kwad.components.core.animation;

import android.text.TextUtils;

import com.kwad.sdk.internal.api.SceneImpl;

/**
 * Checks that a scene asks for a real position before its ads are loaded.
 */
public final class SceneChecker {
    private static final SceneChecker INSTANCE = new SceneChecker();

    private SceneChecker() {
    }

    public static SceneChecker getInstance() {
        return INSTANCE;
    }

    /** Whether the scene has a position id and asks for at least one ad. */
    public boolean check(SceneImpl scene, String from) {
        return scene != null && scene.posId > 0 && scene.adNum > 0 && !TextUtils.isEmpty(from);
    }
}
