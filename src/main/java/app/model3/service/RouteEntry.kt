package app.model3.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The content plug-in that the open tabs find by route (news and video feeds of an outside content SDK): set up
 * with the SDK's keys, it makes the [HttpManager] that gives the tab's pages. No line of the tree implements it:
 * the plug-in, when installed, registers it.
 */
interface RouteEntry : IProvider {
    fun configure(context: Context, deviceName: String, model: String, brand: String, markerPresent: Boolean)

    fun createHttpManager(
        appName: String,
        token: String,
        locale: String,
        channel: String,
        userId: String,
        sessionKey: String
    ): HttpManager

    /** Wraps a page of the plug-in for the tab (its animated form). */
    fun attach(fragment: Fragment): Fragment
}
