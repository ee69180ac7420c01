package app.ad.base.adapter;

/** How opening an ad ended, as the ad callbacks and the ad engine are told. */
public enum AdEventStatus {
    SUCCESS, FAIL
}
