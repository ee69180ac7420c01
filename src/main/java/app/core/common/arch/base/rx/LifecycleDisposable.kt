/*
 * Lets a LifecycleDisposable act as a reusable off switch for RxJava streams: dispose flips an
 * atomic flag and an ObservableBoolean, and untilDisposed hands out a transformer whose trigger is
 * a BooleanStateObservable watching that boolean. When the trigger emits, UntilEventTransformer
 * cuts each stream type short in its own way. An instance bound to a LifecycleOwner disposes
 * itself on ON_DESTROY and resets on ON_CREATE, so one object can serve several create–destroy
 * cycles.
 */
package app.core.common.arch.base.rx

import androidx.databinding.Observable as DataBindingObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.StateObserver
import app.lifecycle.addStateObserver
import app.text.crypto.strings.codec.StringDecoder
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import org.reactivestreams.Publisher
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleDisposable : Disposable {
    /**
     * The disposed flag itself; compareAndSet on it lets only one of several racing dispose or
     * reset calls change disposedState.
     */
    private val disposed = AtomicBoolean(false)
    /**
     * Copy of disposed that triggers subscribe to; flipping it to true is what ends every stream
     * wrapped by untilDisposed.
     */
    private val disposedState = ObservableBoolean(false)

    constructor()

    constructor(owner: LifecycleOwner) {
        bindLifecycle(owner)
    }

    private fun bindLifecycle(owner: LifecycleOwner) {
        observeLifecycle(owner.lifecycle)
    }

    private fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addStateObserver(LifecycleStateObserver())
    }

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            disposedState.set(true)
        }
    }

    override fun isDisposed(): Boolean = disposed.get()

    /**
     * Each call builds a new trigger, so transformers from separate calls are not equal. If the
     * instance is already disposed, the trigger emits on subscription and the stream ends at once.
     */
    fun <T : Any> untilDisposed(): UntilEventTransformer<T> {
        return UntilEventTransformer(BooleanStateObservable(disposedState))
    }

    /**
     * Reset does not revive streams already cut off; only streams subscribed afterwards wait for
     * the next dispose.
     */
    fun reset() {
        if (disposed.compareAndSet(true, false)) {
            disposedState.set(false)
        }
    }

    /**
     * ON_CREATE re-arms an instance disposed by an earlier ON_DESTROY; all other events are
     * ignored.
     */
    inner class LifecycleStateObserver : StateObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    if (isDisposed) reset()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    if (!isDisposed) dispose()
                }
                else -> { /* do nothing */ }
            }
        }
    }

    /**
     * An [Observable] which emits exactly one item, `true`, when the underlying
     * [ObservableBoolean] value becomes true. It unsubscribes when handling the value.
     *
     * @see androidx.databinding.ObservableBoolean
     */
    class BooleanStateObservable(
        private val source: ObservableBoolean
    ) : Observable<Boolean>() {
        public override fun subscribeActual(observer: Observer<in Boolean>) {
            BooleanSubscription(observer).also {
                observer.onSubscribe(it)
                it.run()
            }
        }

        /**
         * Keeps a data binding callback registered on source while subscribed;
         * MainThreadDisposable runs onDispose on the main thread.
         */
        inner class BooleanSubscription(val downstream: Observer<in Boolean>) :
                MainThreadDisposable(), Runnable {
            private val callback = object : DataBindingObservable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: DataBindingObservable?, propertyId: Int) {
                    if (sender !is ObservableBoolean) return
                    // Only a change to true counts; a reset back to false emits nothing and leaves
                    // the callback registered.
                    if (sender.get()) {
                        // The callback unregisters itself before emitting, since the subscription
                        // ends with this single item.
                        source.removeOnPropertyChangedCallback(this)
                        if (!isDisposed) {
                            downstream.onNext(true)
                            downstream.onComplete()
                        }
                    }
                }
            }

            override fun onDispose() {
                source.removeOnPropertyChangedCallback(callback)
            }

            /**
             * The callback is added before the value is read so that a flip to true in between is
             * not missed; a source that is already true is delivered by calling the callback
             * directly.
             */
            override fun run() {
                source.addOnPropertyChangedCallback(callback)
                if (source.get()) {
                    callback.onPropertyChanged(source, 0)
                }
            }
        }
    }

    public class UntilEventTransformer<T : Any>(
        private val trigger: Observable<*>
    ) : ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>,
            MaybeTransformer<T, T>, CompletableTransformer {
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            return observable.takeUntil(trigger)
        }

        /**
         * takeUntil on a Flowable needs a Publisher, so the trigger is converted with LATEST
         * backpressure.
         */
        override fun apply(flowable: Flowable<T>): Publisher<T> {
            return flowable.takeUntil(trigger.toFlowable(BackpressureStrategy.LATEST))
        }

        /**
         * When the trigger emits, Single.takeUntil signals a CancellationException instead of
         * success.
         */
        override fun apply(single: Single<T>): SingleSource<T> {
            return single.takeUntil(trigger.firstOrError())
        }

        /**
         * A trigger emission makes the Maybe complete empty.
         */
        override fun apply(maybe: Maybe<T>): MaybeSource<T> {
            return maybe.takeUntil(trigger.firstElement())
        }

        /**
         * Whichever source terminates first wins; a trigger emission becomes an error with
         * CancellationException, so a cut-off Completable fails rather than completing.
         */
        override fun apply(upstream: Completable): CompletableSource {
            return Completable.ambArray(
                upstream,
                trigger.flatMapCompletable { Completable.error(CancellationException()) }
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as UntilEventTransformer<*>

            return trigger == other.trigger
        }

        override fun hashCode(): Int {
            return trigger.hashCode()
        }

        override fun toString(): String {
            return StringDecoder.decode(byteArrayOf(), 221) + trigger + "}"
        }
    }
}
