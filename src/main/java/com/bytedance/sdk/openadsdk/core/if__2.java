package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class if__2 {
    private static Context context;
    private static final Settings SETTINGS = new Settings();

    public static Context getContext() {
        return context;
    }

    public static Settings s() {
        return SETTINGS;
    }

    /**
     * The event log's settings switches (core/tt): their names are obfuscated and their keys hidden, so each answers
     * the value under which the caller keeps its own default (counts and times below 0: the caller's default).
     */
    public static class Settings {
        /** The device-extras collector's switch (core.hs.vf): its key is hidden, so it stays off. */
        public boolean p() {
            return false;
        }

        public int j() {
            return -1;
        }

        public int f() {
            return 1;
        }

        public boolean dj() {
            return false;
        }

        public boolean hl() {
            return false;
        }

        public boolean bz() {
            return false;
        }

        public boolean be() {
            return false;
        }

        public boolean tb() {
            return false;
        }

        public boolean vz() {
            return false;
        }

        public long if__3() {
            return -1L;
        }

        /** fc/qv/p: whether the download settings keep their own value (else it is set to 0). */
        public boolean i() {
            return true;
        }

        /** fc/qv/p: the value set when the download settings hold none (-1: none). */
        public int zh() {
            return -1;
        }

        public int ia() {
            return -1;
        }

        // The splash presenter's switches (same rule): cache check, preload check, repeated show report, all off;
        // the slot's splash setting under its code id: -1.
        public boolean op() {
            return false;
        }

        public boolean ij() {
            return false;
        }

        public boolean ci() {
            return false;
        }

        public int v(String codeId) {
            return -1;
        }
    }
}
