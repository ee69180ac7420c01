package ad.fullscreen;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.internal.Inspent;

import java.util.List;

import ad.model.AdRegistration;
import ad.model.ViewBinder;

public class ShowEventCallback implements AdRegistration.AdRegisterListener {
    public final InteractionListener interactionListener;

    public ShowEventCallback(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void registerAd(ViewBinder binder, List<View> views, FrameLayout.LayoutParams params) {
        Inspent.tjShowEvent(this.interactionListener.loadListener.adData);
    }
}
