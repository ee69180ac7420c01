/*
 * Requests and releases transient audio focus for media playback, but only when a settings flag
 * read once in the constructor allows it. When the flag is off, both calls do nothing and
 * requestFocus returns -1. On API 26 and later, requestFocus builds and stores an
 * AudioFocusRequest, and abandonFocus releases that same stored object. Older versions use the
 * listener-based calls instead. The registered change listener has an empty body, so focus changes
 * are received but ignored.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.support.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;

public class AudioFocusHelper {
    /**
     * Fixed at construction; when false, audioManager and focusListener stay null and every public
     * call returns early.
     */
    private boolean focusEnabled = false;
    private AudioManager audioManager;
    private AudioAttributes audioAttributes;
    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioFocusHelper() {
        this.focusEnabled = AppContext.getSettings().isAudioFocusEnabled();
        if (this.focusEnabled) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
            // The manager is looked up only when focus is enabled; if it comes back null,
            // requestFocus returns -1 and abandonFocus skips the release.
            audioManager = (AudioManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 134));
        }
    }

    public void abandonFocus() {
        if (!this.focusEnabled) {
            return;
        }
        // Request-based focus exists from API 26, so the stored focusRequest is released here
        // rather than the listener.
        if (Build.VERSION.SDK_INT >= 26) {
            if (this.audioManager != null) {
                this.audioManager.abandonAudioFocusRequest(focusRequest);
            }
            return;
        }
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(focusListener);
        }
    }

    public int requestFocus() {
        if (!this.focusEnabled) {
            // -1 is outside the AudioManager results (0 failed, 1 granted, 2 delayed), so callers
            // can tell "disabled or no manager" apart from a real answer.
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            // Because delayed gain is accepted, the result here can be AUDIOFOCUS_REQUEST_DELAYED
            // (2) as well as granted or failed.
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .setAudioAttributes(audioAttributes)
                    .build();
            return audioManager != null ? audioManager.requestAudioFocus(focusRequest) : -1;
        }
        // Pre-26 path; stream type 3 is AudioManager.STREAM_MUSIC, matching the media/music
        // attributes built above.
        return audioManager != null ? audioManager.requestAudioFocus(focusListener, 3, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) : -1;
    }
}
