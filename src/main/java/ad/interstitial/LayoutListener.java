/*
 * Measures the container an express ad was registered into once that container's layout is done.
 * It saves the container width in dp to the loader and to preferences, and logs the ad view and
 * container sizes.
 */
package ad.interstitial;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.util.codec.TextDecoder;

import ad.adapter.AdManager2;
import app.logging.bus.DimensionUtils;
import app.util2.AppLog2;
import app.util2.PrefsHelper;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RegisterCallback callback;
    public final ViewGroup group;

    public LayoutListener(RegisterCallback callback, ViewGroup group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the measurement runs only on the first layout pass,
        // not on every later one.
        group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The pixel width is converted through pxToDp, stored in the loader, then read back and
        // written to preferences under a fixed key, so it outlasts this listener.
        callback.listener.loader.setWidth(DimensionUtils.DensityUtils.pxToDp(AdManager2.getInstance().getContext(), group.getWidth()));
        int width = callback.listener.loader.getWidth();
        PrefsHelper.putInt3(TextDecoder.decode(new byte[]{}, 251), app.text.crypto.StringDecoder.decode(new byte[]{}, 66), width);
        String height = callback.adView.getHeight() + TextDecoder.decode(new byte[]{}, 121) + group.getWidth() + app.text.crypto.StringDecoder.decode(new byte[]{}, 41) + group.getHeight();
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 209), height);

        // Width and height are converted again here only to build the second log message; nothing
        // is stored.
        width = DimensionUtils.DensityUtils.pxToDp(AdManager2.getInstance().getContext(), group.getWidth());
        int heightDp = DimensionUtils.DensityUtils.pxToDp(AdManager2.getInstance().getContext(), group.getHeight());
        String scale = TextDecoder.decode(new byte[]{}, 39) + width + app.text.crypto.StringDecoder.decode(new byte[]{}, 159) + heightDp;
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 92), scale);
    }

}
