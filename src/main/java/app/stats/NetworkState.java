package app.stats;

/** The network state that {@link SdkManager} reports to its state listeners. */
public enum NetworkState {
    CONNECTED,
    ONLINE,
    OFFLINE,
    NETWORK_WIFI,
    NETWORK_MOBILE
}
