package app.router.core.launch.inject

import app.router.core.RouterCore

/** Fills a page's @Autowired fields from its intent or arguments. */
class Injector private constructor() {

    fun inject(target: Any) = RouterCore.getInstance().inject(target)

    companion object {
        private val holder by lazy { Injector() }

        @JvmStatic
        fun getInstance(): Injector = holder
    }
}
