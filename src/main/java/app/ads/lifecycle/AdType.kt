package app.ads.lifecycle

/** The events of an ad place that [AdManager]'s builder hangs its load and show callbacks on. */
enum class AdType {
    currency,
    secondaryCode,
    phone,
    lottery,
    promotion,
    withdraw,
    googleFlag,
}
