package app.ads.sdk.ui.view.listener

import android.app.Activity
import android.view.ViewGroup
import app.ads.sdk.ui.view.AdListener

/** The host an ad place is loaded into: its activity and container, and the value it was bound to. */
interface OpenListener : AdListener {
    fun getActivity(): Activity?

    fun getParent(): ViewGroup?

    fun setValue(value: Any)

    fun matches(value: Any): Boolean
}
