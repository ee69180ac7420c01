package app.permission

import androidx.fragment.app.FragmentActivity
import app.cache.util.EventTracker
import app.filter.ResultCode
import app.livedata.ResultCallback
import app.links.LinkOpener
import app.text.crypto.StringDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedLaunchLambda(
    private val timeoutMillis: Long,
    private val activity: FragmentActivity,
    private val firstCallback: ResultCallback<Boolean>,
    private val secondCallback: ResultCallback<Boolean>
) {
    suspend fun execute() {
        delay(timeoutMillis)

        MainScope().launch {
            LinkOpener.launchUrl(
                activity,
                StringDecoder.decode(byteArrayOf(), 50)
            ) { resultCode ->
                handleConsent(activity, timeoutMillis, firstCallback, secondCallback, resultCode)
            }
        }
    }

    private fun handleConsent(
        activity: FragmentActivity,
        timeoutMillis: Long,
        firstCallback: ResultCallback<Boolean>,
        secondCallback: ResultCallback<Boolean>,
        resultCode: ResultCode?
    ) {
        PermissionHelper.logger.debugTag(
            StringDecoder.decode(byteArrayOf(), 140) + resultCode
        )
        when (resultCode) {
            ResultCode.COMPLETED -> {
                EventTracker.trackEvent(
                    StringDecoder.decode(byteArrayOf(), 20),
                    mapOf(
                        StringDecoder.decode(byteArrayOf(), 78) to
                                com.strings.runtime.codec.StringDecoder.decode(byteArrayOf(), 255)
                    )
                )
            }

            ResultCode.SKIP_FIRST_RESUME, ResultCode.DISMISSED -> {
                PermissionHelper.requestIfAllowed(
                    activity,
                    timeoutMillis,
                    firstCallback,
                    secondCallback
                )
            }

            else -> {}
        }
    }
}
