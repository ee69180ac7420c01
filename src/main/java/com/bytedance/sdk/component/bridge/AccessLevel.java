package com.bytedance.sdk.component.bridge;

import java.util.Locale;

/** How far a page is trusted, and what a bridge method asks for; later levels are wider. */
public enum AccessLevel {
    PUBLIC, DEFAULT, TRUSTED;

    /** A level named in the URL rules; an unknown name is PUBLIC. */
    public static AccessLevel parse(String name) {
        if (name != null) {
            for (AccessLevel level : values()) {
                if (level.name().equals(name.toUpperCase(Locale.US))) {
                    return level;
                }
            }
        }
        return PUBLIC;
    }
}
