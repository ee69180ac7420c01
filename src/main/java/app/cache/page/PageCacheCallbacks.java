package app.cache.page;

import ad.adapter.AdData;

public abstract class PageCacheCallbacks extends PageCache {
    public abstract void onPageCreated(AdData adData);

    public abstract void onPageShown(AdData adData);

    public abstract void onPageClosed(AdData adData);
}
