package com.kwad.components.core.page.c;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.components.core.page.c.a.TitleBarPresenter;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the landing page's presenters (page.c.a.*) share: the page's ad, its title and URL, its title bar view
 * ({@code ho}), what its title bar's back and close taps do, and the listeners of its page state (1: the
 * title bar's close button shows).
 */
public class LandingPageState {
    public AdTemplate mAdTemplate;
    public String mPageTitle;
    public String mPageUrl;
    public View ho;
    /** Closes the page (the title bar's close button). */
    @Nullable
    public PageCloser QQ;
    /** Takes the title bar's back tap. */
    @Nullable
    public BackListener backListener;
    private final List<TitleBarPresenter.PageStateListener> pageStateListeners = new CopyOnWriteArrayList<>();

    public interface PageCloser {
        void qc();
    }

    public interface BackListener {
        void onBack(boolean isLandingPage, View view);
    }

    /** The title bar's back tap, on the ad's own landing page or another. */
    public void a(boolean isLandingPage, View view) {
        if (backListener != null) {
            backListener.onBack(isLandingPage, view);
        }
    }

    public void a(TitleBarPresenter.PageStateListener listener) {
        pageStateListeners.add(listener);
    }

    public void notifyPageState(int state) {
        for (TitleBarPresenter.PageStateListener listener : pageStateListeners) {
            listener.onPageStateChanged(state);
        }
    }
}
