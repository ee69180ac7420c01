/*
 * Bridge task that forwards playback commands from the web side to a listener set through
 * setListener. An integer read from the request data goes to onSeek. If that field is absent, or
 * the data or ad reference is missing, onClose is called instead. The listener is static and held
 * weakly, so all handler instances share it, and nothing is forwarded before setListener is called
 * or after the listener is collected.
 */
package com.bytedance.sdk.openadsdk.bridge.jsb;

import app.text.crypto.core.codec.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class PlaybackControlHandler extends Task<JSONObject, JSONObject> {

    /**
     * Static, so the latest setListener call replaces the listener for every handler instance and
     * every ad context.
     */
    private static WeakReference<PlaybackListener> listenerRef;
    private WeakReference<AdContext> adRef;

    /**
     * Private, so instances come only from the factory in register.
     */
    private PlaybackControlHandler(AdContext adContext) {
        this.adRef = new WeakReference<>(adContext);
    }

    public static void register(Loader loader, AdContext adContext) {
        loader.addTask(StringDecoder.decode(new byte[]{}, 205), new Factory() {
            @Override
            public Task create() {
                return new PlaybackControlHandler(adContext);
            }
        });
    }

    @Override
    public void execute(
            JSONObject data,
            RequestContext req
    ) throws Exception {
        PlaybackListener listener = listenerRef != null ? listenerRef.get() : null;

        // Missing request data is treated the same as a close command.
        if (adRef == null || data == null) {
            if (listener != null) listener.onClose();
            return;
        }

        // Integer.MIN_VALUE marks absence, because optInt returns the fallback when the key is
        // missing or not numeric. For example, {} gives MIN_VALUE and triggers onClose, while a
        // value of 30 leads to onSeek(30).
        int playback = data.optInt(StringDecoder.decode(new byte[]{}, 93), Integer.MIN_VALUE);
        if (playback == Integer.MIN_VALUE) { // default value for close
            if (listener != null) listener.onClose();
        } else {
            if (listener != null) listener.onSeek(playback);
        }
    }

    public static void setListener(PlaybackListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel() {

    }

    public interface PlaybackListener {
        void onSeek(int playback);
        void onClose();
    }
}
