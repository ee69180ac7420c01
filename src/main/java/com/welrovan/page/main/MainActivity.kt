/*
 * Activity registered under an ARouter path that does its work in onCreate. It logs a message
 * containing the application's class name and records tracking events when the intent matches
 * given action, category or extra values. It then styles the window and shows a ProgressFragment
 * in the content area. onNewIntent only calls readIntent, so a later intent does not repeat the
 * tracking or the fragment setup.
 */
package com.welrovan.page.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cache.util.EventTracker
import app.core.startup.AppContextHolder
import app.logging.WindowStyler
import app.crypto.codec.FragmentNavigator
import app.core.framework.page.Registry
import app.ui.progress.ProgressFragment
import app.util5.LogFacade
import app.text.codec.strings.decode.TextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.qq.e.base.IStart
import com.strings.codec.decoder.StringDecoder

@Route(path = "/startup/page/main")
class MainActivity : AppCompatActivity(), Registry, IStart {

    private fun readIntent() {
        intent
    }

    private fun createFragment(): Fragment {
        return ProgressFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)

        // The message's second part is a string from TextDecoder followed by the className in the
        // ApplicationInfo, which is looked up through AppContextHolder's context.
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 36),
            TextDecoder.decode(byteArrayOf(), 146) + AppContextHolder.getContext()
                .packageManager.getApplicationInfo(packageName, 0).className
        )

        readIntent()

        // The event is sent only if the intent's action equals one decoded value and its
        // categories also contain another.
        if (StringDecoder.decode(byteArrayOf(), 117) == intent.action &&
            intent.categories.contains(StringDecoder.decode(byteArrayOf(), 127))
        ) {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 192),
                mapOf(StringDecoder.decode(byteArrayOf(), 61) to TextDecoder.decode(byteArrayOf(), 105))
            )
        }

        // This check is separate from the one above: if the extra equals the expected value, two
        // events are tracked in order, whether or not the action check matched.
        if (intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 173)) == TextDecoder.decode(byteArrayOf(), 192)) {
            // 记录一下统计
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 132),
                mapOf(StringDecoder.decode(byteArrayOf(), 60) to StringDecoder.decode(byteArrayOf(), 137))
            )
            EventTracker.trackEvent(
                TextDecoder.decode(byteArrayOf(), 150),
                mapOf(StringDecoder.decode(byteArrayOf(), 205) to StringDecoder.decode(byteArrayOf(), 121))
            )
        }

        WindowStyler.setTransparentBars(window)
        // The ProgressFragment replaces whatever android.R.id.content holds and is stored under a
        // tag from TextDecoder.
        FragmentNavigator.replace(
            supportFragmentManager,
            createFragment(),
            android.R.id.content,
            TextDecoder.decode(byteArrayOf(), 207)
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        readIntent()
    }
}
