package app.ads.config

/** The background-work control of the account config: its interval (seconds) and the packages it covers. */
class SyncConfig {
    var interval: Long = 0

    var packages: List<String>? = null
}
