package app.monitor.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the SDK has started: active from [start] on. */
object StatusController {
    private val status = MutableLiveData(false)

    fun start() {
        status.postValue(true)
    }

    fun getStatus(): LiveData<Boolean> = status
}
