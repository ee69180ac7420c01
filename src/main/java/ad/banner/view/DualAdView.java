/*
 * Builds a vertical pair of interstitial-template ad views from every ad of one group whose
 * request is an AdConfig, and treats the pair as one ad. showAd forwards to each child. Each
 * child's render callback adds its view to this layout with equal weight. The first time this
 * layout has no parent, it is handed to the caller's listener or to AdManager2's show dispatch. A
 * close from any child runs closeAd, which detaches and closes all children and then fires this
 * view's own close listener once.
 */
package ad.banner.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import ad.request.AdRequest;
import app.ad.nativeview.AdInteraction;
import app.ad.nativeview.FeeInfo;
import app.ad.sdk.render.AdConfig;

/** The two ads of one ad group shown together, one above the other, each in an interstitial template; closing one closes both. */
public class DualAdView extends LinearLayout implements AdInteraction {

    /**
     * Holds the children in group order. closeAd empties it, so a second close or a click after
     * close finds nothing to act on.
     */
    private final List<ImageAdView2> adViews = new ArrayList<>();
    private FeeInfo closeListener;

    public DualAdView(@NonNull Context context, String groupKey) {
        super(context);
        setOrientation(VERTICAL);
        // Ads whose request is not an AdConfig are skipped, so the list may hold fewer than the
        // group's ads, or none at all.
        for (AdData ad : AdManager2.getInstance().getAdList(groupKey)) {
            AdRequest request = AdManager2.getInstance().getRequest(ad);
            if (request instanceof AdConfig) {
                ImageAdView2 view = new ImageAdView2(context, (AdConfig) request);
                view.setOnCloseListener(new FeeInfo() {
                    @Override
                    public void onClose() {
                        closeAd();
                    }
                });
                adViews.add(view);
            }
        }
    }

    /** Each ad renders into this view; once the first is in, this view goes where the listener puts a shown ad. */
    @Override
    public void showAd(final ViewClickListener listener) {
        for (ImageAdView2 view : adViews) {
            view.showAd(new ViewClickListener() {
                @Override
                public void onViewClick(View adView, String type) {
                    // Each child view is added only once, with height 0 and weight 1, so two
                    // rendered ads split the height evenly.
                    if (adView.getParent() == null) {
                        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
                    }
                    // Only a render that arrives while this layout is unattached passes it on. A
                    // later child just joins the layout that is already placed.
                    if (getParent() != null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onViewClick(DualAdView.this, type);
                    } else {
                        AdManager2.getInstance().dispatchShow(DualAdView.this, type);
                    }
                }

                @Override
                public Activity getActivity() {
                    // Children see the caller's activity, or null when showAd was given no
                    // listener.
                    return listener != null ? listener.getActivity() : null;
                }
            });
        }
    }

    @Override
    public void closeAd() {
        // Works on a copy and clears the field first, and each child's close listener is removed
        // before it is closed, so the children's closes cannot call back into closeAd.
        List<ImageAdView2> views = new ArrayList<>(adViews);
        adViews.clear();
        for (ImageAdView2 view : views) {
            view.setOnCloseListener(null);
            view.closeAd();
        }
        removeAllViews();
        if (closeListener != null) {
            // The listener is cleared before it runs, so it fires at most once even if onClose
            // leads back here.
            FeeInfo listener = closeListener;
            closeListener = null;
            listener.onClose();
        }
    }

    @Override
    public void onClick() {
        // A click is forwarded to the first child only.
        if (!adViews.isEmpty()) {
            adViews.get(0).onClick();
        }
    }

    @Override
    public void setOnCloseListener(FeeInfo listener) {
        closeListener = listener;
    }
}
