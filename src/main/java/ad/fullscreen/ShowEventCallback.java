/*
 * Registered as the show callback of a rendered ad's config. When the ad is registered for
 * display, it only records a show tracking event for the ad data and ignores the binder, views and
 * layout params.
 */
package ad.fullscreen;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.Inspent;

import java.util.List;

import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;

public class ShowEventCallback implements AdRequest.AdRegisterListener {
    public final InteractionListener interactionListener;

    public ShowEventCallback(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void registerAd(ViewBinder binder, List<View> views, FrameLayout.LayoutParams params) {
        Inspent.tjShowEvent(this.interactionListener.loadListener.adData);
    }
}
