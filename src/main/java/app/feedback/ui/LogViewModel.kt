/*
 * Exposes the Room log table and a cached log selection to the UI as LiveData; logsLiveData stays
 * empty until observeLogs starts relaying the DAO query.
 */
package app.feedback.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.cache.memory.ExpiringMemoryCache
import app.data.log.LogDao
import app.data.log.LogEntry
import app.data.log.LogState
import app.text.crypto.StringDecoder
import app.ui.binder.BaseViewModel
import com.eltetor.data.LocalDatabase

class LogViewModel : BaseViewModel() {

    /**
     * The DAO is fetched on first use, so constructing the view model touches no database.
     */
    private val dao: LogDao by lazy { LocalDatabase.getInstance().getDao() }

    private var selectedState: LogState? = null

    var logsLiveData: MutableLiveData<List<LogEntry>> = MutableLiveData()

    val selectedLiveData = MutableLiveData<LogState>()

    fun observeLogs(lifecycleOwner: LifecycleOwner) {
        dao.getAll().observe(lifecycleOwner) {
            // postValue allows emissions from any thread; bursts may coalesce so observers see
            // only the newest list.
            logsLiveData.postValue(it)
        }
    }

    fun insertEntry(entry: LogEntry): Long {
        return dao.insert(entry)
    }

    // Picks up a state left in the memory cache and publishes it when present.
    fun loadSelectedState() {
        val key = StringDecoder.decode(byteArrayOf(), 83)
        val cachedState = ExpiringMemoryCache.obtain().get(key)
        selectedState = when (cachedState) {
            is LogState -> cachedState
            else -> null
        }
        // setValue requires the main thread; a missing or non-LogState value leaves
        // selectedLiveData unchanged.
        selectedState?.let { selectedLiveData.value = it }
    }

    fun deleteEntry(entry: LogEntry): Int {
        return dao.delete(entry)
    }
}
