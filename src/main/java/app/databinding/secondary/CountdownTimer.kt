/*
 * Counts down once per second from a given number of seconds to zero, delivering each remaining
 * value, any error and the finish to one listener on the main thread. Calling start cancels any
 * running countdown first.
 */
package app.databinding.secondary

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountdownTimer {
    private var disposable: Disposable? = null
    private var listener: TickListener? = null

    fun setListener(listener: TickListener) {
        this.listener = listener
    }

    fun start(totalSeconds: Long) {
        cancel()
        // interval emits 0 after one second, so totalSeconds = 3 gives 3, 2, 1, 0 at 1–4 s, then
        // onFinished.
        disposable =
            Observable.interval(1, TimeUnit.SECONDS).take(totalSeconds + 1).map { tick -> totalSeconds - tick }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ remainingSeconds -> listener?.onTick(remainingSeconds) }, { error -> listener?.onError(error) }, { listener?.onFinished() })
    }

    /**
     * After disposal no further callbacks arrive, including onFinished.
     */
    fun cancel() {
        disposable?.dispose()
    }

    interface TickListener {
        fun onTick(remainingSeconds: Long)

        fun onFinished()

        fun onError(e: Throwable)
    }
}
