/*
 * Runs suspend work for the UI and mirrors its progress into the shared state LiveData: NoOpAction
 * when work starts, NoOpItem when it succeeds, and a TextItem with the exception message on
 * failure. Three runners return LiveData holding the result, while launchTask starts
 * fire-and-forget work in viewModelScope. RxJava subscriptions registered through addDisposable
 * live until onCleared.
 */
package app.ui.dialog2

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.strings.codec.runtime.StringDecoder

import app.util5.LogFacade

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** ViewModel with error handling helpers. */
open class AsyncViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Every runner writes to this one field, so concurrent tasks overwrite each other and
     * observers see only the latest status.
     */
    val state = MutableLiveData<StoreBase>()

    fun addDisposable(disposable: Disposable?) {
        // A null subscription is skipped instead of being added to the composite.
        if (disposable == null) return
        disposables.add(disposable)
    }

    /**
     * Helper that creates LiveData for background task and passes potential errors into state.
     * Cancellations are handed to [onError] instead.
     */
    fun <T> liveDataWithErrors(
        onError: ((Exception) -> Unit)? = null,
        block: suspend LiveDataScope<T>.() -> T
    ): LiveData<T> {
        return liveData {
            try {
                // The liveData builder runs its block on the main thread, so value can be set
                // directly here.
                state.value = NoOpAction.INSTANCE
                emit(block())
                state.value = NoOpItem.INSTANCE
            } catch (e: Exception) {
                // Cancellation leaves state at NoOpAction and only reaches onError; any other
                // exception becomes a TextItem.
                if (e is CancellationException) {
                    onError?.invoke(e)
                } else {
                    state.value = TextItem(e.message)
                }
            }
        }
    }

    fun launchTask(
        context: CoroutineContext = EmptyCoroutineContext,
        onError: ((Exception) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(context) {
            try {
                // postValue is used because context may move the block off the main thread.
                state.postValue(NoOpAction.INSTANCE)
                block()
                state.postValue(NoOpItem.INSTANCE)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    onError?.invoke(e)
                } else {
                    state.postValue(TextItem(e.message))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogFacade.noticeMessage(javaClass.simpleName, StringDecoder.decode(byteArrayOf(), 77))
        // Clearing disposes every subscription added through addDisposable.
        disposables.clear()
    }

    fun <T> flowLiveData(
        context: CoroutineContext = Dispatchers.Default,
        block: suspend () -> T
    ): LiveData<T> {
        return flow<T> {
            emit(block())
        }
            .flowOn(context)
            .onStart { state.value = NoOpAction.INSTANCE }
            .onCompletion { state.value = NoOpItem.INSTANCE }
            .catch { state.value = TextItem(it.message) }
            .asLiveData()
    }

    fun <T> resultLiveData(block: suspend () -> T): LiveData<T> {
        return liveData {
            // runCatching catches every Throwable, including cancellation, so a cancelled block
            // also reports a TextItem.
            runCatching {
                state.value = NoOpAction.INSTANCE
                block()
            }.onSuccess {
                emit(it)
                state.value = NoOpItem.INSTANCE
            }.onFailure {
                state.value = TextItem(it.message)
            }
        }
    }
}
