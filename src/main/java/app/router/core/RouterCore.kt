package app.router.core

import android.app.Application
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The app's router: ARouter with the route tables of [RouteTables]. */
class RouterCore private constructor() {

    /** A key that is no "/group/name" path (a hidden name the code looks up) gets a card of its own group, which no route matches. */
    fun build(path: String): Postcard =
        if (path.startsWith("/") && path.indexOf('/', 1) > 0) ARouter.getInstance().build(path)
        else ARouter.getInstance().build(path, UNGROUPED)

    fun build(uri: Uri): Postcard = ARouter.getInstance().build(uri)

    fun inject(target: Any) = ARouter.getInstance().inject(target)

    companion object {
        private const val UNGROUPED = "ungrouped"

        private val holder by lazy { RouterCore() }

        @JvmStatic
        fun getInstance(): RouterCore = holder

        /**
         * Starts ARouter and adds the route tables a route generator would have made, and loads the host
         * tables of the DRouter-style [Router] (its services) before anything looks a service up: Router
         * loads them itself only for the host module's name, a hidden string that no placeholder matches.
         */
        @JvmStatic
        fun init(application: Application) {
            ARouter.init(application)
            RouteTables.groups().forEach { ARouter.getInstance().addRouteGroup(it) }
            // ARouter looks its interceptor service up at the end of init, when no table is in yet: again now
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
                .apply { isAccessible = true }.invoke(null)
            synchronized(Router::class.java) {
                if (!Router.loaded) {
                    Router.loadRouters()
                    Router.loaded = true
                    Router.readyLatch.countDown()
                }
            }
        }
    }
}
