/*
 * Hosts a routed page. initViews reads a destination route path from the intent extras, resolves
 * it through RouterCore with the remaining extras, and keeps the result only if it is a Fragment.
 * That fragment goes into the container from getContainerId. If there are no extras, no path, or
 * the route does not yield a Fragment, goBack runs instead. Each failed step is written to
 * LogWriter.
 */
package com.app.container

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.events2.SaveStateActivity
import app.router.core.RouterCore
import app.logging.FragmentHelper
import app.logging.LogWriter
import app.logging.WindowStyler
import app.text.crypto.codec.strings.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.codec.text.decode.TextDecoder
import com.ljs.main.R

@Route(path = "/open/activity/container")
open class ContainerActivity : SaveStateActivity() {
    override fun restoreState(savedInstanceState: Bundle?) {
        // Sets the window's bars to transparent before the views are used.
        WindowStyler.setTransparentBars(this.window)
        val toolBar = findViewById<Toolbar>(R.id.p4p)
    }

    // Opens the route path passed in the extras and shows it if it resolves to a fragment.
    override fun initViews() {
        val extras = this.intent.extras
        var destFragment: Fragment? = null
        if (extras == null) {
            LogWriter.logError(
                StringDecoder.decode(byteArrayOf(), 110),
                TextDecoder.decode(byteArrayOf(), 117)
            )
        } else {
            // A missing bundle and a missing path are told apart, and each writes its own error
            // log.
            val dest = extras.getString(StringDecoder.decode(byteArrayOf(), 25))
            if (dest == null) {
                LogWriter.logError(
                    TextDecoder.decode(byteArrayOf(), 235),
                    TextDecoder.decode(byteArrayOf(), 158)
                )
            } else {
                LogWriter.logWarning(
                    TextDecoder.decode(byteArrayOf(), 56),
                    TextDecoder.decode(byteArrayOf(), 5) + dest
                )
                // The key removed here is built separately from the one read above. The bundle
                // that remains is forwarded to the routed target as its arguments.
                extras.remove(TextDecoder.decode(byteArrayOf(), 91))
                val fragmentObj = RouterCore.getInstance().build(dest).with(extras).navigation()
                // Targets that resolve to something other than a Fragment, including null, are
                // dropped. destFragment stays null and the activity backs out below.
                if (fragmentObj is Fragment) {
                    destFragment = fragmentObj
                }
            }
        }
        // Logged on every path, so a null result is recorded as well.
        LogWriter.logWarning(
            StringDecoder.decode(byteArrayOf(), 245),
            TextDecoder.decode(byteArrayOf(), 87) + destFragment
        )
        if (destFragment != null) {
            FragmentHelper.replaceFragment(
                this.supportFragmentManager,
                destFragment,
                this.getContainerId()
            )
        } else {
            // With nothing to show, this usually finishes the activity, since the back stack is
            // empty unless entries were already pushed.
            this.goBack()
        }
    }

    /**
     * Undoes one fragment transaction if any is on the back stack, else closes the activity. With
     * a count of 2 it pops to 1 and the activity stays open.
     */
    fun goBack() {
        if (this.supportFragmentManager.backStackEntryCount > 0) {
            this.supportFragmentManager.popBackStack()
        } else {
            this.finish()
        }
    }

    /**
     * Subclasses can override this to place the fragment in their own layout. The default is the
     * window's root content frame.
     */
    open fun getContainerId(): Int {
        return android.R.id.content
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 53)
    }
}
