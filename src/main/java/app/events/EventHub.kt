package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The app's network-event hub: the latest event, for whoever observes it. */
class EventHub private constructor() {
    private val latest = MutableLiveData<DedupeKey>()

    val events: LiveData<DedupeKey>
        get() = latest

    fun dispatch(key: DedupeKey) {
        latest.postValue(key)
    }

    companion object {
        private val hub by lazy { EventHub() }

        @JvmStatic
        fun getInstanceLazy(): EventHub = hub
    }
}
