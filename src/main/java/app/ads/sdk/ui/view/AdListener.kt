package app.ads.sdk.ui.view

/** The ad host that a channel subscription or an attached ad view reports to; closed when the view detaches. */
interface AdListener {
    fun close()
}
