package app.lib.statusbar.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A fragment that styles the system bars when its view is created, if it says so. */
abstract class StatusBarFragment : Fragment() {
    open fun isStatusBarEnabled(): Boolean = true

    open fun applyStatusBar() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isStatusBarEnabled()) applyStatusBar()
    }
}
