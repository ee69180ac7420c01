package app.cache.message;

import ad.adapter.AdData;

/** A message that a page of the ad page cache hands to the ad it shows: the ad, the event and its detail. */
public class AdConfig {
    private final AdData adData;
    public final String event;
    public final String detail;

    public AdConfig(AdData adData, String event, String detail) {
        this.adData = adData;
        this.event = event;
        this.detail = detail;
    }

    public AdData getAdData() {
        return adData;
    }
}
