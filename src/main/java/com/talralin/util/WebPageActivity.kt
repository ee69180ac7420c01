/*
 * Opens a web page screen that reads its navigation parameters from a shared memory cache in
 * onCreate and copies them onto this activity's public fields. It then stores the parameters again
 * under another cache key and fills two containers with fragments obtained from the router. If the
 * cached value is missing or of another type, the activity finishes before any fragment is added.
 * Activity results are passed on to a lazily created WebViewModel.
 */
package com.talralin.util

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE
import androidx.lifecycle.ViewModelProvider
import app.cache.memory2.MemoryCache
import app.events2.ActivityAwareFragment
import app.events2.SaveStateActivity
import app.pipe.sense.web.WebNavigator2
import app.pipe.sense.web.WebViewModel
import app.router.core.RouterCore
import app.text.crypto.decode.util.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.ljs.app.R
import com.text.codec.util.TextDecoder

@Route(path = "/pipe/page/web")
class WebPageActivity : SaveStateActivity() {

    private val container1 = R.id.fragContainer1
    private val container2 = R.id.fragContainer2

    @JvmField
    var dirty: Boolean = false

    @JvmField
    var pageUrl: String = ""

    @JvmField
    var pageTitle: String = ""

    @JvmField
    var pageKey: String = ""

    @JvmField
    var pageTarget: String = StringDecoder.decode(byteArrayOf(), 104)

    /**
     * Created on first use, which in this class is the first activity result; NewInstanceFactory
     * requires WebViewModel to have a no-argument constructor.
     */
    private val viewModel: WebViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(WebViewModel::class.java)
    }

    override fun initViews() {
        setContentView(R.layout.activity_web_page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MemoryCache.getInstance()
        // The page parameters come in through the memory cache; without them the page closes
        val params = MemoryCache.getInstance().get(StringDecoder.decode(byteArrayOf(), 53)) as? WebNavigator2.WebParams ?: return finish()
        // Runs before the fragments below are created, so anything they read from this activity is
        // already set.
        params.writeTo(this)
        MemoryCache.getInstance().put(TextDecoder.decode(byteArrayOf(), 114), params)

        val fragment1 = RouterCore.getInstance().build(StringDecoder.decode(byteArrayOf(), 226)).navigation() as ActivityAwareFragment
        val fragment2 = RouterCore.getInstance().build(StringDecoder.decode(byteArrayOf(), 14)).navigation() as ActivityAwareFragment

        // Each container gets its own transaction, and replace removes whatever fragment already
        // occupies it, so running onCreate again swaps the fragments rather than stacking
        // duplicates.
        supportFragmentManager.beginTransaction().run {
            replace(container1, fragment1)
            setTransition(TRANSIT_FRAGMENT_FADE)
            commit()
        }
        supportFragmentManager.beginTransaction().run {
            replace(container2, fragment2)
            setTransition(TRANSIT_FRAGMENT_FADE)
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
