/*
 * Runs a sequence of suspendable tasks one after another, each returning true to continue or false
 * to stop. Tasks are enqueued into a shared list, either directly or through member extensions
 * used inside the builder block of launch. drain then pops and runs them in order and finishes by
 * calling exactly one of two callbacks. SuspendTask bridges callback code by handing it a
 * continuation that accepts only its first resume.
 */
package app.cache.memory2

import app.text.crypto.codec.impl.StringDecoder
import app.util5.LogFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

class TaskQueue private constructor() {
    companion object Factory {
        @JvmStatic
        fun create(): TaskQueue = TaskQueue()

        /**
         * Runs block with the new queue as receiver so its member extensions can enqueue tasks,
         * then launches drain in scope only when start is true; with start false the caller must
         * call drain.
         */
        inline fun launch(scope: CoroutineScope, start: Boolean = true, block: TaskQueue.() -> Unit): TaskQueue =
            create().apply(block).also {
                if (start) {
                    scope.launch { it.drain() }
                }
            }
    }

    // Passes only the first resume on to the delegate; later ones are logged and dropped.
    class OnceContinuation(private val delegate: Continuation<Boolean>) : Continuation<Boolean> {
        private val resumed = AtomicBoolean()

        override val context: CoroutineContext
            get() = delegate.context

        override fun resumeWith(result: Result<Boolean>) {
            // compareAndSet lets exactly one resume through, even when callers race.
            if (resumed.compareAndSet(false, true)) {
                delegate.resumeWith(result)
            } else {
                LogFacade.debug(StringDecoder.decode(byteArrayOf(), 251))
            }
        }
    }

    abstract class Task {
        abstract suspend fun run(): Boolean
    }

    class ConditionTask(private val condition: () -> Boolean) : Task() {
        override suspend fun run(): Boolean = condition()
    }

    class SuspendTask(private val block: (Continuation<Boolean>) -> Unit) : Task() {
        /**
         * The coroutine stays suspended until block resumes the continuation; a failed result is
         * rethrown out of drain.
         */
        override suspend fun run(): Boolean = suspendCoroutine { cont ->
            block(OnceContinuation(cont))
        }
    }

    private val tasks = LinkedList<Task>()
    fun enqueue(task: Task) {
        tasks.offer(task)
    }
    fun TaskQueue.enqueueCondition(condition: () -> Boolean): Task =
        ConditionTask(condition).also { enqueue(it) }

    fun TaskQueue.suspendTask(block: (Continuation<Boolean>) -> Unit): Task =
        SuspendTask(block).also { enqueue(it) }

    private val running = AtomicBoolean(false)
    var onDrained: Runnable? = null
    var onStopped: Runnable? = null

    // Runs the queued tasks in order, at most once per queue. Calls onDrained when the queue
    // runs empty, or onStopped when a task returns false.
    suspend fun drain() {
        // Any later call returns at once without running tasks or callbacks.
        if (!running.compareAndSet(false, true)) return
        var forced = false
        while (true) {
            val task = try {
                // pop throws on an empty list, and that exception is how the loop detects the end;
                // forced records it.
                tasks.pop()
            } catch (e: Exception) {
                forced = true
                break
            }
            // False ends the run and leaves any remaining tasks in the list.
            if (task?.run() == true) continue else break
        }
        if (forced) onDrained?.run() else onStopped?.run()
    }
}
