package com.bytedance.pangle;

import com.bytedance.pangle.log.ZeusLogger;

/** The plugin host's settings: background dex optimisation is off here. */
public final class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();
    private final Reporter reporter = new Reporter();

    private GlobalParam() {
    }

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public boolean isCloseBgDex2oat() {
        return true;
    }

    public long getDexOptDelayTime() {
        return 10_000L;
    }

    /** The download directory the host set; none here (the files directory is used). */
    public java.io.File getDownloadDir() {
        return null;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** Keeps a trace record of the host's steps (to the log). */
    public static final class Reporter {
        public void saveRecord(String key, String value) {
            ZeusLogger.d("ZeusRecord", key + "=" + value);
        }
    }
}
