package app.cache.page;

import ad.adapter.AdData;

public abstract class PageTransitions extends PageCache {
    public abstract void onTransitionStart(AdData adData);

    public abstract void onTransitionEnd(AdData adData);

    public abstract void onTransitionCancel(AdData adData);

    public abstract void onTransitionPause(AdData adData);

    public abstract void onTransitionResume(AdData adData);

    public abstract void onTransitionReset(AdData adData);
}
