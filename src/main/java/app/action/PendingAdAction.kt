package app.action

import app.ads.sdk.ui.view.TaskQueue
import app.work.scheduler.BaseTask
import com.shared.strings.codec.StringDecoder

class PendingAdAction : BaseTask() {

    companion object {
        @JvmField
        val TAG: String = app.text.crypto.strings.core.StringDecoder.decode(byteArrayOf(), 121)
    }

    public override fun getTag(): String {
        return StringDecoder.decode(byteArrayOf(), 18)
    }

    public override fun getDelay(taskDelay: Int): Long {
        return TaskQueue.instance.getDelay()
    }

    public override fun isRunnable(): Boolean {
        return TaskQueue.instance.isReady() && !TaskQueue.instance.getOrders().isEmpty()
    }

    public override suspend fun checkReady(): Boolean {
        val current = TaskQueue.instance.getCurrent()
        if (current != null) {
            TaskQueue.instance.getTypeLiveData().postValue(current.ref.type)
        }
        return true
    }
}
