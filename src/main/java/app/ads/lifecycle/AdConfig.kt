package app.ads.lifecycle

import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResultCode
import app.livedata.ResultCallback

/**
 * Hands the state events of the ad place [key] (as the task layer reports them) on to [onEvent] as the
 * [AdType] the builder's callbacks are kept under: loaded, shown, closed, completed, succeeded, error, failed.
 */
class AdConfig(
    private val key: String,
    private val onEvent: (String, AdType, RequestConfig) -> Unit,
) : ResultCallback<StateEvent<RequestConfig>> {

    override fun accept(event: StateEvent<RequestConfig>) {
        val type = when (event.kind) {
            ResultCode.LOADED -> AdType.currency
            ResultCode.SHOWN, ResultCode.OPENED -> AdType.googleFlag
            ResultCode.CLOSED, ResultCode.HOST_CLOSE, ResultCode.DISMISSED, ResultCode.DESTROY -> AdType.secondaryCode
            ResultCode.COMPLETED -> AdType.promotion
            ResultCode.SUCCESS -> AdType.lottery
            ResultCode.ERROR -> AdType.phone
            ResultCode.FAILED, ResultCode.CANCEL, ResultCode.DENIED, ResultCode.REJECTED, ResultCode.DISABLED -> AdType.withdraw
            ResultCode.SKIP_FIRST_RESUME -> return
        }
        onEvent(key, type, event.value)
    }
}
