package app.pipe.sense.web

import com.alibaba.android.arouter.facade.template.IProvider

/** A plug-in the web page finds by route: it gives the page's resolver for a page tag. */
interface WebPlugin : IProvider {
    fun createResolver(tag: String?): AssetFileResolver?
}
