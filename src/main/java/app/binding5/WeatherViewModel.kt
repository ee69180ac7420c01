/*
 * Fetches an AlmanacEntry through ApiFetcher into resultLiveData, and keeps a WeatherState in
 * stateLiveData that is also stored as its code in LazyKvStore. The storage key is rebuilt from
 * today's lunar date on every save and restore, so a state saved on one day is not found under a
 * later day's key and restoreState then posts Idle. The two format methods turn a given year,
 * month and day into lunar text.
 */
package app.binding5

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.almanac.model.AlmanacEntry
import app.calendar.api.ApiFetcher
import app.calendar.api.ApiResult
import app.calendar.lunar.LunarConverter
import app.init.LogUtils
import app.storage.kv.LazyKvStore
import app.text.crypto.StringDecoder
import app.ui.binder.BaseViewModel
import com.text.cipher.util.EncodedStrings
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

class WeatherViewModel : BaseViewModel() {

    val stateLiveData by lazy { MutableLiveData<WeatherState>() }
    private val repository by lazy { ApiFetcher() }

    val resultLiveData = MutableLiveData<AlmanacEntry>()

    // Storage key for the saved state, bound to the current date
    private fun buildDateKey(): String {
        val lunar = LunarConverter.fromDate(Date())
        return EncodedStrings.decode(byteArrayOf(), 8) + lunar.year() + lunar.month() + lunar.day()
    }

    fun formatDate(year: Int, month: Int, day: Int): String {
        val lunarDate = LunarConverter(year, month, day).toLunar()
        return "${lunarDate.yearText()}${StringDecoder.decode(byteArrayOf(), 249)}${lunarDate.monthName()}${EncodedStrings.decode(byteArrayOf(), 172)}${lunarDate.dayName()}"
    }

    fun loadWeather(someNumbers: String) {
        try {
            viewModelScope.launch {
                val apiFlow: Flow<ApiResult<AlmanacEntry>> =
                    repository.fetchFlow(someNumbers)

                // collectLatest cancels handling of an earlier result when a newer one arrives;
                // failures are only logged and leave resultLiveData unchanged.
                apiFlow.collectLatest { result ->
                    if (result is ApiResult.Failure) {
                        LogUtils.w(EncodedStrings.decode(byteArrayOf(), 235) + result.message)
                    }
                    if (result is ApiResult.Success) {
                        // postValue lets collection run on any dispatcher while observers receive
                        // the entry on the main thread.
                        resultLiveData.postValue(result.data)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.w(EncodedStrings.decode(byteArrayOf(), 78) + e)
        }
    }

    fun formatShortDate(year: Int, month: Int, day: Int): String {
        val lunarDate = LunarConverter(year, month, day).toLunar()
        return "${lunarDate.monthShort()}${lunarDate.dayShort()}"
    }
    fun restoreState() {
        val savedCode = LazyKvStore.getInstance()
            .getInt(buildDateKey(), WeatherState.Idle.code)
        val state = WeatherState.fromCode(savedCode)
        stateLiveData.postValue(state)
    }

    fun saveState(newState: WeatherState) {
        stateLiveData.postValue(newState)
        // Only the code is stored; restoreState maps it back to a state with fromCode.
        LazyKvStore.getInstance().putInt(buildDateKey(), newState.code)
    }
}
