package app.ads.sdk.ui.fragment.log

import app.ads.sdk.ui.log.BaseLogger

/** Log channel of the page cache ([app.ads.sdk.ui.fragment.PageCacheStub]): what was asked, and the answer. */
object FragmentLogger : BaseLogger() {
    fun log(what: String, text: String) {
        debug(what, text)
    }
}
