/*
 * Shows a non-cancelable agreement dialog that is 86% of the screen width, with linked header and
 * footer text bound to an activity-scoped RichTextViewModel. The play button starts an animation,
 * waits half a second, then records an event, saves the current time to two preference stores,
 * initializes ServiceBridge and closes with resultCode -1. The negative button records a different
 * event and closes with resultCode -2. createBinding must run before onActivityCreated, which
 * relies on the inflated binding.
 */
package app.ui.agreement

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.cache.util.EventTracker
import app.cache.util.TimerPrefs
import app.events2.ScreenMetrics
import app.rxfragment.FragmentViewCache
import app.service.bridge.ServiceBridge
import app.storage.SettingsStore
import app.ui.agreement.AnimationDialogBinding
import app.text.crypto.StringDecoder
import com.app.strings.codec.ByteStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class AnimationDialogFragment : FragmentViewCache() {

    private lateinit var binding5: AnimationDialogBinding

    /**
     * Scoped to the activity, so other fragments of that activity get this same instance and its
     * loaded data.
     */
    private val viewModel: RichTextViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RichTextViewModel::class.java)
    }

    override fun getDialogWidth(): Int {
        // For example, a screen 1080 px wide gives 928.8, which rounds to 929.
        return (ScreenMetrics.screenWidth * 0.86F).roundToInt()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding5 = AnimationDialogBinding.inflate(inflater, container, false)
        binding5.playButton.setOnClickListener {
            playAnimationAndDismiss()
        }
        binding5.negativeButton.setOnClickListener {
            EventTracker.trackEvent(ByteStringDecoder.decode(byteArrayOf(), 118), mapOf(StringDecoder.decode(
                byteArrayOf(), 255) to StringDecoder.decode(byteArrayOf(), 213)))
            // Set before dismissing so the result is in place when the dialog closes.
            resultCode = -2
            dismissAllowingStateLoss()
        }
        return binding5
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding5 is already set here because createBinding runs earlier in the fragment
        // lifecycle.
        binding5.viewModel = viewModel
        viewModel.loadAll()
        // Without this movement method, link spans in the text would not respond to taps.
        binding5.headerTextView.movementMethod = LinkMovementMethod.getInstance()
        binding5.footerTextView.movementMethod = LinkMovementMethod.getInstance()
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 73), mapOf(ByteStringDecoder.decode(byteArrayOf(), 15) to ByteStringDecoder.decode(byteArrayOf(), 225)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it, so it closes through its buttons.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun playAnimationAndDismiss() {
        fragmentScope.launch(Dispatchers.Main) {
            binding5.animationView.playAnimation()
            // playAnimation returns without waiting, so the 500 ms delay lets the animation play
            // before the dialog closes.
            delay(500)
            finishWithTracking()
        }
    }

    private fun finishWithTracking() {
        EventTracker.trackEvent(ByteStringDecoder.decode(byteArrayOf(), 20), mapOf(StringDecoder.decode(
            byteArrayOf(), 222) to ByteStringDecoder.decode(byteArrayOf(), 15)))
        resultCode = -1
        // The time is read once, so both stores get the same value.
        val currentTimeMillis = System.currentTimeMillis()
        SettingsStore.instance.setInstallTime(currentTimeMillis)
        TimerPrefs.instance.setTimestamp(currentTimeMillis)
        ServiceBridge.initialize()
        dismissAllowingStateLoss()
    }

    companion object {

        @JvmStatic
        fun newInstance(): AnimationDialogFragment {
            val args = Bundle()
            val fragment = AnimationDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
