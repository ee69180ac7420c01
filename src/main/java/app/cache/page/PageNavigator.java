package app.cache.page;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

public abstract class PageNavigator extends PageCache {

    public PageGate gate;

    public abstract void onNavigateTo(AdData adData, ViewClickListener clickListener);

    public abstract void onNavigateIn(AdData adData);

    public abstract void onNavigateOut();

    public abstract void navigate(String pageView, String navigationType, String navigationData, String eventId);
}
