package com.veldalor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of {@link ConfigStore} under Robolectric (robolectric.properties registers it
 * and instruments the class): its native library is not part of this project and no .so is loaded; the
 * store it stands for holds no value, so each key reads as empty and the config's readers keep their defaults.
 */
@Implements(ConfigStore.class)
public class ShadowConfigStore {
    @Implementation
    protected static String MHGdrb(String key) {
        return "";
    }
}
