package app.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.sdk.ui.view.listener.OpenListener

class ActivityHost(private val activity: Activity) : OpenListener {
    private var value: Any? = null
    override fun getActivity(): Activity? = activity

    override fun getParent(): ViewGroup? = activity.findViewById<View>(android.R.id.content) as? ViewGroup

    override fun close() {
    }

    override fun setValue(value: Any) {
        this.value = value
    }

    override fun matches(value: Any): Boolean {
        return this.value == value
    }
}
