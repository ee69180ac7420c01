/*
 * Base activity that only sets up its views if a permission check passes, and releases its
 * resources once as it goes away. onCreate restores state and then calls checkPermission; a false
 * result finishes the activity through exitActivity and skips initViews. onPause while finishing
 * or onDestroy, whichever comes first, runs onReleaseResources, and delegateDestroyed stops it
 * from running a second time. Views are looked up through a map cache.
 */
package app.events2

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.qq.e.base.IBase
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Activity 基类：统一管理生命周期与视图缓存。
 */
abstract class BaseActivity : AppCompatActivity(), PageInfoProvider, IBase {

    /**
     * Set once the release hook has run and never reset.
     */
    private var delegateDestroyed = false
    val viewCache = mutableMapOf<Int, View>()
    var resultHolder = AtomicReference<Any?>()
    /**
     * Holds the last checkPermission result, and only this class can set it.
     */
    var allowed = true
        private set

    /** 协程作用域，生命周期与 Activity 绑定 */
    val safeScope: CoroutineScope
        get() = lifecycleScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
        allowed = checkPermission()
        if (!allowed) {
            exitActivity()
            // Returning here means initViews never runs after a failed check.
            return
        }
        initViews()
    }

    open fun restoreState(savedInstanceState: Bundle?) = Unit

    open fun checkPermission(): Boolean = true

    open fun exitActivity() = finish()

    abstract fun initViews()

    override fun onDestroy() {
        super.onDestroy()
        ensureDelegateDestroyed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing at pause when finishing frees resources before onDestroy, which may come
        // later, and the flag keeps onDestroy from repeating the release.
        if (isFinishing) ensureDelegateDestroyed()
    }

    private fun ensureDelegateDestroyed() {
        if (!delegateDestroyed) {
            delegateDestroyed = true
            onReleaseResources()
        }
    }

    open fun releaseViews() {
        viewCache.clear()
    }

    open fun onReleaseResources() = Unit

    open fun dismissActivity() = finish()

    override fun getPageName(): String = ""

    /** 带缓存的 findViewById，避免重复查找 */
    open fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) { findViewById(id) ?: return null }
}
