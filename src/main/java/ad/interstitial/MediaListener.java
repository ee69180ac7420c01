/*
 * Logs each video playback event of an express ad, tagging every message with the owning request's
 * id, and forwards video errors to the request's AdData. AdListener attaches it in onADLoaded just
 * before rendering, only for views whose bound data has pattern type 2.
 */
package ad.interstitial;

import com.util.codec.TextDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import app.util2.AppLog2;

public class MediaListener implements NativeExpressMediaListener {

    /**
     * Held only to reach adData, for the request id and for error reporting.
     */
    public final AdListener listener;

    public MediaListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        // The request id is read each time an event arrives, so messages carry the id of the
        // listener's AdData.
        String message = TextDecoder.decode(new byte[]{}, 63) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 207), message);
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        String message = app.text.crypto.StringDecoder.decode(new byte[]{}, 117) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 101), message);
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        // The long argument passed with the ready event is not used.
        String message = app.text.crypto.StringDecoder.decode(new byte[]{}, 110) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 60), message);
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        // Start, pause and completion only log. Playback follows the view and the auto-play
        // options set in NativeExpressLoader.buildVideoOption.
        String message = app.text.crypto.StringDecoder.decode(new byte[]{}, 46) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 96), message);
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        String message = TextDecoder.decode(new byte[]{}, 219) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 164), message);
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        String message = app.text.crypto.StringDecoder.decode(new byte[]{}, 33) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 200), message);
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // The error is reported before it is logged, as the error code turned into a string plus
        // the SDK message; the same two values then go into the log text.
        listener.adData.reportError(adError.getErrorCode() + "", adError.getErrorMsg());
        String message = TextDecoder.decode(new byte[]{}, 39) + listener.adData.getRequestId() + TextDecoder.decode(new byte[]{}, 249) + adError.getErrorMsg() + app.text.crypto.StringDecoder.decode(new byte[]{}, 108) + adError.getErrorCode();
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 20), message);
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        // Opening and closing the video page are logged like the other events and change no state.
        String message = app.text.crypto.StringDecoder.decode(new byte[]{}, 134) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 92), message);
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        String message = TextDecoder.decode(new byte[]{}, 160) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 68), message);
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        // Caching completion is only logged, keyed to the request id like the rest.
        String message = TextDecoder.decode(new byte[]{}, 64) + listener.adData.getRequestId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 172), message);
    }
}
