/*
 * Coroutine helpers for MutableStateFlow: collectors that cancel their whole scope when a
 * predicate matches, a launcher that builds a fresh scope on each call, and emission that runs
 * asynchronously.
 */
package app.flow.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun <T> MutableStateFlow<T>.cancelOnMatch(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
        predicate: (value: T) -> Any?
) {
    scope.launch {
        collect {
            // Only a result equal to true cancels; cancelling the scope also stops this collector
            // and any other job launched in it.
            if (predicate(it) == true) scope.cancel()
        }
    }
}

fun <T> MutableStateFlow<T>.cancelOnMatchLatest(
        scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
        predicate: (value: T) -> Any?
) {
    scope.launch {
        // collectLatest cancels a predicate call still running when a newer value arrives.
        collectLatest {
            if (predicate(it) == true) scope.cancel()
        }
    }
}

fun coroutine(
        context: CoroutineContext = Dispatchers.Default,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
): Job = CoroutineScope(context).launch(
        context = context,
        start = start,
        block = block
)

fun <T> MutableStateFlow<T>.emitValue(value: T) {
    // Launches in a new Default scope and returns at once, so separate calls may emit in any
    // order.
    coroutine {
        this@emitValue.emit(value)
    }
}
