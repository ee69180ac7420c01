/*
 * Shows a dialog with two tab choices; tapping one dismisses it with a result index.
 */
package app.ui.fragment2

import app.ui.databinding.TabBinding
import app.ui.base.BindingDialogFragment
import app.ui.fragment.setClickAction
import com.ljs.qsztq.R

class TabFragment : BindingDialogFragment<TabBinding>(R.layout.f7) {

    override fun onContentReady() {
        // The first tab yields 0, the second 1.
        binding.firstTab.setClickAction {
            dismissWithResult(0)
        }
        binding.secondTab.setClickAction {
            dismissWithResult(1)
        }
    }
}
