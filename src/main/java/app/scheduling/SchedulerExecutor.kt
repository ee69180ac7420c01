/*
 * Lets Executor-based code run its tasks on a given RxJava Scheduler by forwarding each one to
 * scheduleDirect.
 */
package app.scheduling

import io.reactivex.rxjava3.core.Scheduler

import java.util.concurrent.Executor

/**
 * 描述：将任务直接提交到给定 RxJava Scheduler 执行的 Executor
 */
class SchedulerExecutor(private val scheduler: Scheduler) : Executor {
    override fun execute(runnable: Runnable) {
        scheduler.scheduleDirect(runnable)
    }
}
