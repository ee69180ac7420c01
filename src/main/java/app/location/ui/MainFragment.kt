/*
 * Dialog showing a text panel whose two texts act as choices. Tapping either one dismisses it,
 * reporting 0 for the subtitle and 1 for the value text.
 */
package app.location.ui

import com.ljs.qsztq.R
import app.ui.base.BindingDialogFragment
import app.ui.fragment.UiUtils
import ui.binding.layouts.TextPanelBinding

class MainFragment : BindingDialogFragment<TextPanelBinding>(R.layout.i53) {
    override fun onContentReady() {
        UiUtils.setClickAction(binding.subtitleText) {
            dismissWithResult(0)
        }
        UiUtils.setClickAction(binding.valueText) {
            dismissWithResult(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
