package app.ads.sdk.ui.view.listener

/** A running load of an ad place; closing it releases the place and its host. */
interface PageResult {
    fun close()
}
