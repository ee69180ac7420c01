/*
 * Shows a full-screen splash that waits for the shared session state, then loads an ad into its
 * container and reports the outcome as integer codes. A caller gets an Observable from showAdIn,
 * which passes this fragment and the activity content container to viewModel. Once the view
 * exists, a five-second timer starts and session data is observed. Session data cancels the timer
 * and either starts the ad load or ends the splash. Ad callbacks give -1 when shown, -2 on failure
 * and -3 when closed, and a timeout or a non-pending session also gives -3.
 */
package app.splash.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ads.sdk.ui.view.SessionConfig
import app.ads.sdk.ui.view.TaskManager
import app.cache.memory2.AdCountdownTimer
import app.cache.util.EventTracker
import app.events2.DataBindingFragment
import app.filter.ResultCode
import app.rxfragment.IntegerFragmentObservable
import app.tab.binding.SplashBinding
import app.util5.LogFacade
import app.view.ext.removeFromParent
import com.text.codec.util.StringDecoder
import io.reactivex.rxjava3.core.Observable
import ui.view.util.applyBackground

class SplashFragment : DataBindingFragment<SplashBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): SplashFragment {
            return SplashFragment().apply {
                arguments = Bundle()
            }
        }
    }

    // Emits the splash result codes to the caller of showAdIn
    private val viewModel: IntegerFragmentObservable by lazy {
        IntegerFragmentObservable(this)
    }

    // Timeout handle, cancelled once the session state arrives
    private var timer: AdCountdownTimer.Handle? = null

    /**
     * Hands the manager, the content container id, a decoded string and this fragment to
     * viewModel.replaceIn, and returns its Observable of result codes.
     */
    fun showAdIn(manager: FragmentManager): Observable<Int> =
        viewModel.replaceIn(
            manager,
            android.R.id.content,
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 134),
            this
        )

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): SplashBinding {
        return SplashBinding.inflate(inflater, group, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventTracker.trackEvent(
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 244)
        )
        // If no session state arrives within 5 seconds, report -3
        val scope = fragmentScope
        // The handle is kept so the session observer can cancel the timeout; if the timer fires
        // first, the splash closes with -3.
        timer = AdCountdownTimer(scope)
            .start(5000L) {
                val timeoutTraceMessage = StringDecoder.decode(byteArrayOf(), 100)
                LogFacade.trace(timeoutTraceMessage.toString())
                viewModel.emit(-3)
                closeFragment()
            }


        // Observation starts after the timer is stored, so the observer's cancel call finds the
        // handle.
        observeAdState()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    private fun observeAdState() {
        val sessionConfig = SessionConfig.getInstance()
        
        // Bound to the view lifecycle, so delivery stops with the view; every value delivered runs
        // this block, so each pending value calls loadAd again.
        sessionConfig.sessionData.observe(viewLifecycleOwner) { data ->
            timer?.cancel()

            if (data.isPending) {
                loadAd()
            } else {
                viewModel.emit(-3)
                closeFragment()
            }
        }
    }
    
    private fun loadAd() {
        val zoneId = StringDecoder.decode(byteArrayOf(), 202)

        // The callback can run several times for one load, once per result kind, and the view
        // lifecycle limits how long it is tied to the container.
        TaskManager.getDefault().enqueueInView(
            key = zoneId,
            container = binding.adContainer,
            lifecycle = viewLifecycleOwner,
            callback = { result ->
                val listenerResultMessage = app.text.crypto.StringDecoder.decode(byteArrayOf(), 255) + result.kind
                LogFacade.trace(listenerResultMessage.toString())

                when (result.kind) {
                    // Replaces the placeholder image with a white background; no code is emitted
                    // yet.
                    ResultCode.LOADED -> {
                        val background = ColorDrawable(Color.WHITE)
                        binding.adContainer.applyBackground(background)
                        binding.adImage.removeFromParent()
                    }

                    // Reports -1 but keeps the fragment in place; removal comes later with CLOSED
                    // or FAILED.
                    ResultCode.SHOWN -> {
                        viewModel.emit(-1)
                    }

                    ResultCode.FAILED -> {
                        LogFacade.debug(StringDecoder.decode(byteArrayOf(), 15).toString())
                        viewModel.emit(-2)
                        closeFragment()
                    }

                    ResultCode.CLOSED -> {
                        viewModel.emit(-3)
                        closeFragment()
                    }

                    else -> Unit
                }
            }
        )
    }
    
    private fun closeFragment() {
        val manager = try {
            parentFragmentManager
        } catch (e: Exception) {
            // Fragment may not be attached to a manager
            null
        }
        if (manager != null) {
            // commitAllowingStateLoss lets removal go through even when a callback arrives after
            // the state is saved, where a plain commit would throw.
            manager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }
}
