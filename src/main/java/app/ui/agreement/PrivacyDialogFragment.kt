/*
 * A privacy-agreement dialog that the user cannot cancel; it can be left only through its confirm
 * or close button. createBinding inflates the layout and wires the two buttons. onActivityCreated
 * then attaches an activity-scoped RichTextViewModel, loads its content and makes links in both
 * text views clickable. Confirm goes ahead only when the agree checkbox is ticked: it records an
 * event, passes -1 to emit, stores the current time in two preference stores, initializes
 * ServiceBridge and dismisses. Close records an event, passes -2 to emit and dismisses.
 */
package app.ui.agreement

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.rxfragment.FragmentViewCache
import app.events2.AppContext
import app.events2.ScreenMetrics
import app.storage.SettingsStore
import app.tab.binding.PrivacyDialogBinding
import app.lib.text.codec.impl.TextDecoder
import app.service.bridge.ServiceBridge
import app.cache.util.EventTracker
import app.cache.util.TimerPrefs
import com.ljs.qsztq.R
import com.shared.text.codec.StringDecoder
import kotlin.math.roundToInt

class PrivacyDialogFragment : FragmentViewCache() {
    /**
     * Assigned in createBinding; onActivityCreated reads it, so the binding must be created before
     * that callback runs.
     */
    private lateinit var binding: PrivacyDialogBinding
    /**
     * Scoped to the host activity, so fragments of the same activity share one instance;
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: RichTextViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(RichTextViewModel::class.java)
    }

    private fun onCloseClick(view: View) {
        EventTracker.track(TextDecoder.decode(byteArrayOf(), 116), mapOf(TextDecoder.decode(byteArrayOf(), 54) to StringDecoder.decode(byteArrayOf(), 41)))
        emit(-2)
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        checkAgreement()
    }

    private fun checkAgreement() {
        // An unticked box only shows a short toast and leaves the dialog open.
        if (!binding.agreeCheck.isChecked) {
            Toast.makeText(requireContext(), AppContext.getString(R.string.agree_privacy_required), Toast.LENGTH_SHORT).show()
            return
        }
        confirmAgreement()
    }

    private fun confirmAgreement() {
        EventTracker.track(StringDecoder.decode(byteArrayOf(), 163), mapOf(StringDecoder.decode(byteArrayOf(), 254) to StringDecoder.decode(byteArrayOf(), 188)))
        emit(-1)
        // One timestamp is captured so both stores receive the identical value.
        val now = System.currentTimeMillis()
        SettingsStore.instance.setInstallTime(now)
        TimerPrefs.instance.setTimestamp(now)
        ServiceBridge.initialize()
        dismissAllowingStateLoss()
    }

    /**
     * For example, a screen width of 1080 px gives 928.8, which rounds to 929.
     */
    override fun getDialogWidth(): Int = (ScreenMetrics.screenWidth * 0.86f).roundToInt()

    companion object {
        @JvmStatic
        fun newInstance(): PrivacyDialogFragment {
            val bundle = Bundle()
            val fragment = PrivacyDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        viewModel.loadAll()
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.summaryText.movementMethod = LinkMovementMethod.getInstance()
        EventTracker.track(TextDecoder.decode(byteArrayOf(), 214), mapOf(TextDecoder.decode(byteArrayOf(), 31) to TextDecoder.decode(byteArrayOf(), 137)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not dismiss the dialog, so only the two buttons close
        // it.
        isCancelable = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = PrivacyDialogBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        return binding
    }
}
