package app.flow.check

import android.os.Build
import androidx.fragment.app.Fragment
import app.account.sync.AccountRepository
import app.cache.util.EventTracker
import app.core.text.codec.strings.TextDecoder
import app.security.root.RootChecker
import app.tabs.model.ItemRegistry
import app.util5.LogFacade
import app.widget.registry.WidgetRegistry
import com.common.text.codec.StringDecoder
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NotificationChecker constructor (
    fragment: Fragment,
) : WeakActivityHolder<Fragment>(fragment) {
    private val log
        get() = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 135))

    override val name: String
        get() = TextDecoder.decode(byteArrayOf(), 130)

    override suspend fun runCheck(): Result<Boolean> {
        EventTracker.trackEvent(
            TextDecoder.decode(byteArrayOf(), 147),
            mapOf(StringDecoder.decode(byteArrayOf(), 160) to StringDecoder.decode(byteArrayOf(), 232)),
        )
        val activity = referent

        ActivityWaiter.safeExecute(
            activity,
            action = {
                suspendCancellableCoroutine<Boolean> { cont ->
                    if (RootChecker.checkDebuggable()) {
                        if (AccountRepository.getInstance()
                                .getProfile()
                                ?.showWidget == TextDecoder.decode(
                                byteArrayOf(),
                                124,
                            )
                        ) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                cont.resume(true)
                                return@suspendCancellableCoroutine
                            }

                            val itemId = ItemRegistry.instanceLazy
                                .createDefaultItems()
                                .find { it.iconRes == 60007 }

                            if (itemId != null) {
                                WidgetRegistry.launchById(
                                    TextDecoder.decode(byteArrayOf(), 100),
                                    activity!!.requireContext(),
                                    null,
                                )
                            } else {
                                WidgetRegistry.dispatch(
                                    activity!!.requireContext(),
                                    null,
                                )
                            }

                            launch {
                                delay(2000)
                                cont.resume(true)
                            }
                        } else {
                            log.info(StringDecoder.decode(byteArrayOf(), 238))
                            cont.resume(true)
                        }
                    } else {
                        log.info(StringDecoder.decode(byteArrayOf(), 9))
                        cont.resume(true)
                    }
                }
            },
        )
        return Result.success(true)
    }
}
