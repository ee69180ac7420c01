/*
 * Enqueues TaskWorker through its enqueue and cancel helpers on a WorkManager built from a default
 * Configuration, then reads the final state of its unique work. finalState polls WorkManager by
 * the worker's class name, used as the unique work name, until the state is finished or 10 seconds
 * pass.
 */
package app.work.scheduler

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.crypto.codec.AppContextHolder
import app.sync.refresh.TaskWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WorkScheduler on the real WorkManager: a retry worker runs once it is due; cancelling drops one still waiting. */
@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {
    @Test
    fun enqueuedWorkerRunsAndCancelDropsAWaitingOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.initialize(app)
        try {
            // WorkManager.initialize throws IllegalStateException when an instance already exists,
            // so catching it lets the test run whether or not it was set up earlier.
            WorkManager.initialize(app, Configuration.Builder().build()) // what the start's delegate does
        } catch (alreadyDone: IllegalStateException) {
        }

        // With 0 the work must finish as SUCCEEDED within finalState's window. With 60_000 it must
        // still be waiting when cancel() runs, so it ends CANCELLED.
        TaskWorker.enqueue(0)
        assertEquals(WorkInfo.State.SUCCEEDED, finalState())

        TaskWorker.enqueue(60_000)
        TaskWorker.cancel()
        assertEquals(WorkInfo.State.CANCELLED, finalState())
    }

    private fun finalState(): WorkInfo.State? {
        val deadline = System.currentTimeMillis() + 10_000
        var state: WorkInfo.State? = null
        while (System.currentTimeMillis() < deadline) {
            // Idling the main looper on each pass runs whatever WorkManager posts there while the
            // loop polls.
            shadowOf(Looper.getMainLooper()).idle()
            state = WorkManager.getInstance(AppContextHolder.context)
                .getWorkInfosForUniqueWork(TaskWorker::class.java.name).get().lastOrNull()?.state
            if (state != null && state.isFinished) break
            Thread.sleep(20)
        }
        // After the deadline this returns the last state seen, which may be unfinished or null.
        // The caller's assertEquals then reports that value.
        return state
    }
}
