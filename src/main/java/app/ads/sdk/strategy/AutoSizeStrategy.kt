package app.ads.sdk.strategy

/** How [app.ads.sdk.AutoSizeManager] adapts the screens; its tag names it in the diagnostics page. */
interface AutoSizeStrategy {
    val tag: String
}
