/*
 * Abstract card component that keeps a resource, its card item and a request config, plus an
 * optional view and result listener. Call attach before dispatchEvent, since params is lateinit,
 * and bindView to supply the view and listener. On CLOSED or ERROR, dispatchEvent hides the view
 * and releases before notifying.
 */
package app.card.model

import android.content.Context
import android.view.View
import app.livedata.ResultCallback
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.filter.ResultCode
import app.ads.sdk.ui.common.log.LogModule
import app.ads.sdk.ui.log.BaseLogger
import app.core.util.text.codec.StringCipher
import com.guard.strings.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseComponent(context: Context) {

    lateinit var model: ResourceInfo

    lateinit var state: CardItem

    lateinit var params: RequestConfig

    private var view: View? = null

    var listener: ResultCallback<StateEvent<RequestConfig>>? = null

    var destroyed = AtomicBoolean(false)

    fun bindView(view: View, callback: ResultCallback<StateEvent<RequestConfig>>) {
        this.view = view
        this.listener = callback
    }

    fun attach(item: ResourceInfo, state: CardItem) {
        this.model = item
        this.state = state
        // Each attach replaces params with a fresh config built from the item's name.
        this.params = RequestConfig(item.name)
    }

    abstract fun onRender()

    /**
     * Sets the destroyed flag and drops the view and listener, so later events reach no callback.
     */
    open fun release() {
        destroyed.set(true)
        listener = null
        view = null
    }

    fun isDestroyed(): Boolean = destroyed.get()

    // Logs the result, tears the component down on terminal results and notifies the listener.
    fun dispatchEvent(newState: ResultCode, message: String) {
        BaseLogger.log(
            LogModule.CARD,
            StringDecoder.decode(byteArrayOf(), 9),
            StringDecoder.decode(byteArrayOf(), 124) + newState + StringCipher.decode(
                byteArrayOf(),
                12
            ) + message
        )
        // Captured before the when because release() clears listener; without this, CLOSED and
        // ERROR events would never reach the callback.
        val callback = listener
        when (newState) {
            ResultCode.CLOSED -> {
                view?.visibility = View.GONE
                release()
            }

            ResultCode.ERROR -> {
                view?.visibility = View.GONE
                release()
            }

            else -> {
            }
        }
        // Reading params throws if attach was never called.
        callback?.accept(StateEvent(params, newState, message))
    }

    companion object{
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 3)
    }
}
