package app.data.remote.translate.map

/** What SplashActivity does before it routes on: show the splash ad, open a link, or nothing. */
enum class LaunchAction(val value: String) {
    FRAGMENT("fragment"),
    LINK("link"),
}
