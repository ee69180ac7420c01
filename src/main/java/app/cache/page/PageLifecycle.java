package app.cache.page;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

public abstract class PageLifecycle extends PageCache {
    public abstract void onPageInit(AdData adData);

    public void onPageDetach(AdData adData) {

    }

    public void onPageAttach(AdData adData, ViewClickListener visibilityListener) {

    }

    public void onPageReady(AdData adData) {

    }

    public void onPageSave(AdData adData) {

    }

    public abstract void onPageResume(AdData adData);

    public void onPageRelease(AdData adData) {

    }

    public void onPageReset(AdData adData) {

    }
}
