/*
 * Builds router requests that open web pages and passes a WebParams value to the destination in
 * one of two ways. createFragment sends url, title and an optional hint as string route arguments
 * and returns the routed object. openPage and requireFragment instead store the whole WebParams in
 * the shared MemoryCache before navigating, so the destination reads the parameters from that
 * cache. WebParams then copies its fields onto a toolbar fragment, a web page activity or a web
 * fragment.
 */
package app.pipe.sense.web

import app.cache.memory2.MemoryCache
import app.events2.ActivityAwareFragment
import app.router.fragment.RouterContext
import app.router.core.RouterCore
import app.rxfragment.FragmentViewCache
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.talralin.util.WebPageActivity
import com.text.codec.StringCodec

object WebNavigator2 {
    @JvmField
    val routeKey = StringCodec.decode(byteArrayOf(), 211)
    @JvmField
    val argKey = StringDecoder.decode(byteArrayOf(), 30)

    data class WebParams(
        var url: String,
        var title: String = "",
        var source: String = "",
        var hint: String = "",
        var flag: Boolean = false,
    ) {
        // Only the title is copied here; WebToolbarFragment then puts that field on its toolbar.
        fun applyTo(target: WebToolbarFragment) {
            target.title = title
        }

        // Field names differ between the two sides: hint goes to pageKey and source goes to
        // pageTarget.
        fun writeTo(activity: WebPageActivity) {
            activity.pageUrl = url
            activity.pageTitle = title
            activity.pageKey = hint
            activity.pageTarget = source
            activity.dirty = flag
        }

        // Here hint maps to extraData, source to defaultTag and flag to shouldCache.
        fun copyTo(target: SenseWebFragment) {
            target.url = url
            target.extraData = hint
            target.defaultTag = source
            target.shouldCache = flag
        }
    }

    @JvmStatic
    fun createFragment(
        context: android.content.Context?,
        pageMeta: WebParams
    ): FragmentViewCache? {
        val fragmentObject: Any? = RouterCore.getInstance()
            .build(StringCodec.decode(byteArrayOf(), 67))
            .withString(StringDecoder.decode(byteArrayOf(), 219), pageMeta.url)
            .withString(StringCodec.decode(byteArrayOf(), 145), pageMeta.title).also { fragmentRoute ->
                if (pageMeta.hint.length > 0) {
                    fragmentRoute.withString(StringDecoder.decode(byteArrayOf(), 224), pageMeta.hint)
                }
            }.navigation()
        // The as? cast yields null when navigation returns null or an object that is not a
        // FragmentViewCache.
        return fragmentObject as? FragmentViewCache
    }

    @JvmStatic
    fun openPage(
        context: android.content.Context?,
        pageMeta: WebParams
    ) {
        // The parameters reach the opened page through the memory cache.
        MemoryCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 191), pageMeta)
        LogFacade.traceMessage(
            StringCodec.decode(byteArrayOf(), 225),
            StringDecoder.decode(byteArrayOf(), 178) + pageMeta.url
        )
        // With a context, navigation starts from the RouterContext's baseContext; with null, the
        // global RouterCore instance navigates without one.
        if (context != null) {
            val routerContext = RouterContext(context)
            routerContext.router
                .build(StringDecoder.decode(byteArrayOf(), 70))
                .navigation(routerContext.baseContext)
        } else {
            RouterCore.getInstance()
                .build(StringCodec.decode(byteArrayOf(), 156))
                .navigation()
        }
    }

    @JvmStatic
    fun requireFragment(
        context: android.content.Context?,
        pageMeta: WebParams
    ): ActivityAwareFragment {
        MemoryCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 221), pageMeta)
        // The params go into the cache before navigation, so the new fragment can read them when
        // it starts. The hard cast throws if navigation returns null or another type.
        return RouterCore.getInstance()
            .build(StringCodec.decode(byteArrayOf(), 112))
            .navigation() as ActivityAwareFragment
    }
}
