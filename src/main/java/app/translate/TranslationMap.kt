package app.translate

/**
 * Turns the target a launch names (and where it came from) into the full route path to open.
 * No target means the app's main page.
 */
class TranslationMap private constructor() {

    fun findTranslation(target: String, source: String, callback: (String) -> Unit) {
        val path = when {
            target.isEmpty() -> MAIN_PAGE
            target.startsWith("/") -> target
            else -> ""
        }
        callback(path)
    }

    companion object {
        /** The main page: PageActivity, showing the fragment that its manifest entry names. */
        const val MAIN_PAGE = "/base/page/container"

        private val holder by lazy { TranslationMap() }

        @JvmStatic
        fun getInstance(): TranslationMap = holder
    }
}
