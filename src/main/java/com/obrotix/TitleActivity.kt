/*
 * Hosts one fragment under a simple title bar, styling the title text, the back image and the root
 * background from intent extras. onCreate reads the extras and applies the colors. On a first
 * creation it then resolves a fragment from a string extra and adds it to the R.id.ept container.
 * If no fragment resolves, it pops the back stack or finishes. The two private helpers register a
 * LifecycleLogger with ChannelHub.instance that calls the given function from its pause and stop
 * callbacks.
 */
package com.obrotix

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.lifecycle.events.LifecycleLogger
import app.cache.hub.ChannelHub
import app.ui.binding.BindingMarker
import app.ui.dialog2.AsyncViewModel
import app.ui.dialog2.BaseActivity
import app.filter.RequestConfig
import app.databinding.layout.OpeLayoutBinding
import app.init.FragmentUtils.createFragment as resolveFragment
import app.text.codec.cipher.strings.TextDecoder
import com.core.text.codec.StringDecoder
import com.ljs.qsztq.R
import com.qq.e.base.IBase

class TitleActivity : BaseActivity<OpeLayoutBinding, AsyncViewModel>(), IBase, BindingMarker {

    companion object {
        @JvmField
        val TEXT_KEY_A = StringDecoder.decode(byteArrayOf(), 0)

        @JvmField
        val TEXT_KEY_B = StringDecoder.decode(byteArrayOf(), 17)

        @JvmField
        val TEXT_KEY_C = TextDecoder.decode(byteArrayOf(), 64)

        @JvmField
        val TEXT_KEY_D = StringDecoder.decode(byteArrayOf(), 98)

        @JvmField
        val TEXT_KEY_E = StringDecoder.decode(byteArrayOf(), 197)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle and a missing key both give an empty title rather than null.
        binding.titleView.text = intent.extras?.getString(StringDecoder.decode(byteArrayOf(), 144), "") ?: ""
        // getInt with a default never returns null, so this block runs whenever extras exist.
        // Without the key the color is -1, which as an ARGB int is opaque white, and it is applied
        // to both the title and the back image tint.
        intent.extras?.getInt(TextDecoder.decode(byteArrayOf(), 67), -1)?.also {
            binding.titleView.setTextColor(it)
            binding.imageView.imageTintList = ColorStateList.valueOf(it)
        }
        // The background falls back to R.color.c2p when the key is absent, but the step is skipped
        // entirely when there are no extras.
        intent.extras?.getInt(
            StringDecoder.decode(byteArrayOf(), 134),
            getColor(R.color.c2p)
        )?.also {
            // Colors the first child of the content frame, which is the inflated layout root; the
            // safe casts and calls skip this if either view is absent.
            val root = findViewById<View>(android.R.id.content) as? ViewGroup?
            root?.getChildAt(0)?.setBackgroundColor(it)
        }
        binding.imageView.setOnClickListener { onBackPressed() }

        // Runs only on first creation, because after recreation the fragment manager restores the
        // earlier fragment and adding it again would duplicate it.
        if (savedInstanceState == null) {
            intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 206))!!.let {
                resolveFragment(this, it)
            }?.also {
                supportFragmentManager.beginTransaction().add(R.id.ept, it).commit()
            } ?: run { popBackStackOrFinish() }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Registers with ChannelHub under a decoded key, and function runs on each onPause and each
     * onStop the hub delivers, so it can run more than once.
     */
    private fun runAfterPermission(function: () -> Unit) {
        ChannelHub.instance.announceJoin(this, TextDecoder.decode(byteArrayOf(), 74), object :
            LifecycleLogger() {
            override fun onPause(requestConfig: RequestConfig) {
                super.onPause(requestConfig)
                function()
            }

            override fun onStop(requestConfig: RequestConfig) {
                super.onStop(requestConfig)
                function()
            }
        })
    }

    private fun runAfterPermissionAlt(function: () -> Unit) {
        ChannelHub.instance.announceJoin(this, StringDecoder.decode(byteArrayOf(), 47), object :
            LifecycleLogger() {
            override fun onPause(requestConfig: RequestConfig) {
                super.onPause(requestConfig)
                function()
            }

            override fun onStop(requestConfig: RequestConfig) {
                super.onStop(requestConfig)
                function()
            }
        })
    }

    /**
     * With an empty back stack there is nothing to pop, so the activity closes instead.
     */
    private fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else finish()
    }
}
