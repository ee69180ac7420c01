package com.kwad.sdk.utils;

/**
 * Video helpers.
 */
public final class VideoUtils {
    private VideoUtils() {
    }

    /**
     * The player choice's conditions as bits (force, bluetooth, cache preferred, playback ready, exception,
     * inner player, from the lowest), the media player's type above them.
     */
    public static int computeFlags(boolean forced, boolean bluetooth, boolean preferCached, boolean playbackReady,
                                   boolean exception, boolean innerPlayer, int mediaPlayerType) {
        boolean[] bits = {forced, bluetooth, preferCached, playbackReady, exception, innerPlayer};
        int flags = mediaPlayerType << bits.length;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                flags |= 1 << i;
            }
        }
        return flags;
    }
}
