package app.ads.config

/** One entry of [HighAdConfig.highAdStyle], parsed from the remote config; nothing reads a field of it yet. */
class AdItem
