package app.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Plain base activity: caches the views it looks up and tells subclasses when it is being closed. */
open class BaseActivity : AppCompatActivity() {
    private val viewCache = mutableMapOf<Int, View>()

    /** Called when the activity is asked to finish. */
    open fun onCloseRequested() {}

    open fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun finish() {
        onCloseRequested()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }
}
