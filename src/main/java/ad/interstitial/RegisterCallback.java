/*
 * Attaches a rendered express ad once display code supplies a container. It sends the win
 * notification, drops the view from the loader's map so release sends no loss notice for it, and
 * measures the container with LayoutListener.
 */
package ad.interstitial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import ad.request.AdRequest.AdRegistrar;

public class RegisterCallback implements AdRegistrar {

    public final AdListener listener;
    public final NativeExpressADView adView;

    public RegisterCallback(AdListener listener, NativeExpressADView adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void registerAd(ViewGroup root, List<View> bindViews, FrameLayout.LayoutParams params) {
        // A null root registers nothing and sends no win notice, so the view stays in the map for
        // release.
        if (root == null) {
            return;
        }
        adView.sendWinNotification(listener.loader.getViews().get(listener.adData.getRequestId()).getECPM());
        listener.loader.getViews().remove(listener.adData.getRequestId());
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, root));
    }

}
