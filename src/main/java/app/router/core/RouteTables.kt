/*
 * Route paths are kept as pairs of path and class name. groups() puts ARouter's own group first,
 * then one IRouteGroup for each distinct first path segment. An app group resolves its classes
 * only when ARouter loads that group; it picks each route type from the class's supertype and
 * stores an ARouter RouteMeta under the path. RouterCore.init adds these groups right after
 * ARouter.init.
 */
package app.router.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`

/**
 * The route tables that ARouter's annotation processor would have generated from the app's @Route classes,
 * written by hand: one group a first path segment. A class that is not in the build is left out of its group.
 */
object RouteTables {

    /**
     * Every path must start with '/', and its first segment names its group, so a new entry either
     * joins an existing group or starts a new one.
     */
    private val routes = listOf(
        "/startup/page/main" to "com.welrovan.page.main.MainActivity",
        "/open/fragment/splash" to "com.daldavel.SplashActivity",
        "/open/activity/container" to "com.app.container.ContainerActivity",
        "/open/activity/container_full" to "com.renririo.ContainerFullActivity",
        "/open/activity/container_title" to "com.talralin.container.ContainerTitleActivity",
        "/base/page/container" to "com.app.page.PageActivity",
        "/pipe/page/web" to "com.talralin.util.WebPageActivity",
        "/open/dialog/web" to "app.dialog.web.WebDialogFragment",
        "/open/fragment/setting" to "app.ui.settings.detail.SettingFragment",
        "/open/fragment/openSetting" to "app.ui.about.OpenSettingFragment",
        "/open/fragment/about" to "app.ui.about.AboutFragment",
        "/open/fragment/setting/more_card" to "app.settings.fragment.MoreCardFragment",
        "/open/fragment/setting/more_lcs" to "app.settings.fragment.MoreLcsFragment",
        "/open/tab/e_commerce" to "app.module.open.ui.tab.fragment.ecommerce.ECommerceTabFragment",
        "/open/tab/news" to "app.module.open.ui.tab.fragment.news.NewsTabFragment",
        "/open/tab/video" to "app.module.open.ui.tab.fragment.video.VideoTabFragment",
        "/pipe/sense/web" to "app.pipe.sense.web.SenseWebFragment",
        "/pipe/sense/web/embed" to "app.pipe.sense.web.EmbedFragment",
        "/pipe/sense/webToolbar" to "app.pipe.sense.web.WebToolbarFragment",
        "/extsrv/downloader" to "app.download.DownloadService2",
        "/wallpaper/provider/res" to "app.wallpaper.provider.WallpaperResProvider",
        "/openlib/wall/d" to "app.wallpaper.receiver.WallModuleInitializer",
    )

    /**
     * The checks run in this order, and a class that is not an Activity, an androidx Fragment or
     * an IProvider becomes UNKNOWN.
     */
    private fun typeOf(cls: Class<*>): RouteType = when {
        Activity::class.java.isAssignableFrom(cls) -> RouteType.ACTIVITY
        Fragment::class.java.isAssignableFrom(cls) -> RouteType.FRAGMENT
        IProvider::class.java.isAssignableFrom(cls) -> RouteType.PROVIDER
        else -> RouteType.UNKNOWN
    }

    /**
     * Drops the leading '/' and keeps the text up to the next one:
     * "/open/fragment/setting/more_card" gives "open", and "/extsrv/downloader" gives "extsrv".
     */
    private fun group(path: String): String = path.substring(1).substringBefore('/')

    /** The groups: ARouter's own (its services), then the app's. */
    fun groups(): List<IRouteGroup> =
        listOf<IRouteGroup>(`ARouter$$Group$$arouter`()) + routes.groupBy { group(it.first) }.map { (name, list) ->
            IRouteGroup { atlas ->
                for ((path, className) in list) {
                    // Any failure to load the class, not only a missing class, skips just that one
                    // route and leaves the rest of the group.
                    val cls = runCatching { Class.forName(className) }.getOrNull() ?: continue
                    // The stored group is the same name the pairs were grouped by, and no
                    // parameter types are recorded for the route.
                    atlas[path] = RouteMeta.build(typeOf(cls), cls, path, name, null, -1, Int.MIN_VALUE)
                }
            }
        }
}
