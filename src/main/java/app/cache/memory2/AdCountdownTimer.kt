package app.cache.memory2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs an action once a time has passed, unless its handle is cancelled first (the splash ad's timeout). */
class AdCountdownTimer(private val scope: CoroutineScope) {

    class Handle(private val job: Job) {
        fun cancel() = job.cancel()
    }

    fun start(millis: Long, action: () -> Unit): Handle = Handle(scope.launch {
        delay(millis)
        action()
    })
}
