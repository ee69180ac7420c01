package app.cache.page;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

public abstract class PageLoader extends PageCache {
    public abstract void onPageLoaded(AdData adData);

    public abstract void loadContent(AdData adData, ViewClickListener contentListener);

    public abstract void onPageUnloaded(AdData adData);
}
