/*
 * Shows a progress screen that runs the view model's checks, mirrors their progress in a text
 * label and a bar, and then closes the hosting activity with a fade. When the view is created, a
 * child fragment is placed into the container. On first visibility, the policy guard is reset and
 * one coroutine records a log line, tracking events and a first-run mark. A second coroutine on
 * the main dispatcher runs the checks, and only a successful run routes to the splash page before
 * the activity finishes. Back presses are absorbed while the fragment is shown.
 */
package app.ui.progress

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.cache.util.EventTracker
import app.flow.ext.launchDefault
import app.guard.PolicyGuard
import app.init.FragmentUtils
import app.loading.anim.LoadingViewModel
import app.router.core.RouterCore
import app.permission.PermissionHelper
import app.permission.bridge.PermissionBridge
import app.strings.cipher.StringCipher
import app.text.crypto.StringDecoder
import app.ui.dialog2.BaseBindingFragment
import app.ui.progress.binding.ProgressLayoutBinding
import app.util5.LogFacade
import com.ljs.qsztq.R
import kotlinx.coroutines.Dispatchers

class ProgressFragment : BaseBindingFragment<ProgressLayoutBinding, LoadingViewModel>(), PermissionBridge {

    companion object {
        @JvmField
        val tag: String = StringCipher.decode(byteArrayOf(), 38)

        /** SplashActivity's route. */
        const val SPLASH_PAGE = "/open/fragment/splash"
    }

    /**
     * Supplies the activity the permission bridge works against; requireActivity throws if the
     * fragment is not attached.
     */
    override fun hostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result of createFragment is force-unwrapped, so a null throws here; replace removes
        // anything already in the container.
        val fragment = FragmentUtils.createFragment(requireContext(), StringCipher.decode(byteArrayOf(), 108))!!
        childFragmentManager.beginTransaction()
            .replace(R.id.anp, fragment)
            .commit()
    }

    override fun onFirstVisible() {
        PolicyGuard.reset()
        launchDefault {
            LogFacade.notice(StringDecoder.decode(byteArrayOf(), 119))
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 62), mapOf(StringDecoder.decode(byteArrayOf(), 212) to StringCipher.decode(byteArrayOf(), 56)))
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 7), mapOf(StringDecoder.decode(byteArrayOf(), 237) to StringCipher.decode(byteArrayOf(), 146)))
            PermissionHelper.recordFirstRun()
        }

        launchDefault(Dispatchers.Main) {
            // runChecks receives this fragment as its PermissionBridge, and only isSuccess of the
            // returned result picks the branch.
            val success = viewModel.runChecks(this@ProgressFragment).isSuccess

            if (success) {
                // The checks passed: hand on to the splash page, which routes on to the main page
                RouterCore.getInstance().build(SPLASH_PAGE).navigation(requireActivity())
                // Navigation is started before finishing, so the splash page is launched from a
                // still-running activity.
                finishWithFade()
            } else {
                finishWithFade()
            }
        }

        // The fragment itself is the lifecycle owner here, so updates follow the fragment's
        // lifecycle rather than the view's.
        viewModel.progress.observe(this) { progress ->
            updateProgress(progress)
        }

        // Swallow back presses while the checks are running
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),
            BackPressCallback()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, whether or not the checks have completed.
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 224), mapOf(StringDecoder.decode(byteArrayOf(), 134) to StringDecoder.decode(byteArrayOf(), 208)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun updateProgress(progress: Int) {
        // For progress 40, the label shows the decoded prefix followed by "40%", and the bar is
        // set to 40.
        binding.progressText.text = StringCipher.decode(byteArrayOf(), 198) + progress + "%"
        binding.progressBar.progress = progress
    }

    private fun finishWithFade() {
        EventTracker.trackEvent(
            StringCipher.decode(byteArrayOf(), 21),
            mapOf(StringDecoder.decode(byteArrayOf(), 115) to StringCipher.decode(byteArrayOf(), 44))
        )

        requireActivity().let {
            it.finish()
            // Called right after finish, so the fade pair applies to this activity's closing
            // transition.
            it.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Enabled from construction with an empty handler, so each back press is consumed instead of
     * closing the activity; it stays registered for the activity's lifecycle.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }
}
