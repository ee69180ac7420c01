/*
 * Bridges a fragment or dialog to an RxJava stream of results. A caller starts it through attach,
 * show or replaceIn, which each install a fresh ObservableSubscription and hand it back; when the
 * tag is already taken, a one-item stream of currentValue is returned instead. The fragment side
 * then pushes results with emit, which reach only the observer that subscribed most recently, and
 * dispose completes that observer. With the LifecycleOwner constructor, the owner's destruction
 * triggers dispose.
 */
package app.rxfragment

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.events2.BaseFragment
import app.security.strings.text.codec.TextDecoder
import app.util5.LogFacade
import com.protect.strings.runtime.StringDecoder
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
abstract class FragmentObservable<R : Any> : Disposable, LifecycleObserver {

    /**
     * Replacing the subscription disposes the previous subscriber's disposable without sending it
     * onComplete, so only one stream is live at a time.
     */
    private var subscription: ObservableSubscription? = null
        set(value) {
            field?.apply {
                disposable?.dispose()
            }
            field = value
        }

    constructor()

    constructor(owner: LifecycleOwner) : this() {
        // The observer stays registered on the owner's lifecycle, and ON_DESTROY disposes this
        // object, completing any current subscriber.
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose()
                }
            }
        })
    }

    abstract fun currentValue(): R

    fun emit(value: R) {
        // Values emitted before anyone subscribes, or after disposal, are dropped.
        subscription?.disposable?.emitNext(value)
    }

    override fun dispose() {
        // Completion comes first because SubscriberDisposable.complete does nothing once disposed.
        subscription?.disposable?.apply {
            complete()
            dispose()
        }
        LogFacade.trace(StringDecoder.decode(byteArrayOf(), 170).toString())
    }

    override fun isDisposed(): Boolean {
        // Reports disposed while nobody has subscribed yet, since the disposable stays null until
        // subscribeActual runs.
        return subscription?.disposable.let { it == null || it.isDisposed }
    }

    fun attach(fm: FragmentManager, tag: String?, fragment: BaseFragment): Observable<R> {
        val observable = ObservableSubscription()
        // The swap happens before the tag lookup, so the previous subscriber is dropped even when
        // the early-return branch is taken.
        subscription = observable

        fm.findFragmentByTag(tag).apply {
            if (this != null) {
                LogFacade.trace(TextDecoder.decode(byteArrayOf(), 199) + tag + StringDecoder.decode(byteArrayOf(), 251))
                // An existing fragment under this tag means nothing new is added, and the caller
                // gets a single currentValue followed by completion.
                return Observable.just(currentValue())
            } else {
                fm.beginTransaction().let {
                    it.add(fragment, tag)
                    it.commit()
                }
            }
        }

        return observable
    }

    fun show(fm: FragmentManager, tag: String?, dialog: AppCompatDialogFragment): Observable<R> {
        val observable = ObservableSubscription()
        subscription = observable

        fm.findFragmentByTag(tag).apply {
            if (this != null) {
                LogFacade.trace(StringDecoder.decode(byteArrayOf(), 41) + tag + StringDecoder.decode(byteArrayOf(), 164))
                return Observable.just(currentValue())
            } else {
                dialog.show(fm, tag)
            }
        }

        return observable
    }

    fun replaceIn(fm: FragmentManager, @IdRes id: Int, tag: String?, fragment: BaseFragment): Observable<R> {
        val observable = ObservableSubscription()
        subscription = observable

        fm.findFragmentByTag(tag).apply {
            if (this != null) {
                LogFacade.trace(StringDecoder.decode(byteArrayOf(), 127) + tag + TextDecoder.decode(byteArrayOf(), 158))
                return Observable.just(currentValue())
            } else {
                fm.beginTransaction().let {
                    it.replace(id, fragment, tag)
                    it.commit()
                }
            }
        }

        return observable
    }

    inner class ObservableSubscription: Observable<R>() {
        var disposable: SubscriberDisposable? = null

        /**
         * Each subscribe overwrites disposable, so earlier observers stop receiving emit calls.
         */
        public override fun subscribeActual(observer: Observer<in R>) {
            val created = SubscriberDisposable(observer)
            disposable = created
            observer.onSubscribe(created)
        }

        inner class SubscriberDisposable(val observer: Observer<in R>) : MainThreadDisposable() {
            private val completed = AtomicBoolean()

            fun complete() {
                // compareAndSet ensures onComplete is delivered at most once, even if complete is
                // called repeatedly.
                if (!isDisposed && completed.compareAndSet(false, true)) {
                    observer.onComplete()
                }
            }

            fun emitNext(value: R) {
                if (!isDisposed) {
                    observer.onNext(value)
                }
            }

            override fun onDispose() {
                // Nothing to release.
            }
        }

    }
}
