/*
 * Hosts one fragment chosen at runtime by a string intent extra, handing the add to
 * AppManager.Utils.addFragment instead of building a transaction itself. onCreate resolves the
 * fragment only on first creation; a missing extra or an unresolved name falls through to
 * popBackStackOrFinish. runWithPermission registers a LifecycleLogger with ChannelHub.instance
 * whose pause and stop callbacks both call the supplied function.
 */
package com.renririo

import android.os.Bundle
import app.lifecycle.events.LifecycleLogger
import app.cache.hub.ChannelHub
import app.ui.binding.BindingMarker
import app.ui.dialog2.AsyncViewModel
import app.ui.dialog2.BaseActivity
import app.activity.AppManager
import app.filter.RequestConfig
import app.databinding.layout.TmiLayoutBinding
import app.init.FragmentUtils.createFragment as resolveFragment
import app.text.codec.cipher.strings.TextDecoder
import com.core.text.codec.StringDecoder
import com.qq.e.base.IBase

class ContainerActivity : BaseActivity<TmiLayoutBinding, AsyncViewModel>(), IBase, BindingMarker {

    companion object {
        @JvmField
        val TEXT_KEY_A = StringDecoder.decode(byteArrayOf(), 217)

        @JvmField
        val TEXT_KEY_B = TextDecoder.decode(byteArrayOf(), 53)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A missing extra and a null result from resolveFragment both reach the run block,
            // which closes the activity when its back stack is empty.
            intent.getStringExtra(TextDecoder.decode(byteArrayOf(), 32))?.let {
                resolveFragment(this, it)
            }?.also {
                AppManager.Utils.addFragment(this, it)
            } ?: run { popBackStackOrFinish() }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /**
     * Each registration invokes function on both onPause and onStop, so one call here can trigger
     * it twice.
     */
    private fun runWithPermission(function: () -> Unit) {
        ChannelHub.instance
            .announceJoin(this, StringDecoder.decode(byteArrayOf(), 16), object : LifecycleLogger() {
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
}
