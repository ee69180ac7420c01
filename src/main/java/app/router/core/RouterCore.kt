package app.router.core

import android.app.Application
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The app's router: ARouter with the route tables of [RouteTables]. */
class RouterCore private constructor() {

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun build(uri: Uri): Postcard = ARouter.getInstance().build(uri)

    fun inject(target: Any) = ARouter.getInstance().inject(target)

    companion object {
        private val instance by lazy { RouterCore() }

        @JvmStatic
        fun getInstance(): RouterCore = instance

        /** Starts ARouter and adds the route tables a route generator would have made. */
        @JvmStatic
        fun init(application: Application) {
            ARouter.init(application)
            RouteTables.groups().forEach { ARouter.getInstance().addRouteGroup(it) }
        }
    }
}
