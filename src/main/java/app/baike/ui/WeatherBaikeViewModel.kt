/*
 * Loads every BaikeDao row on the IO dispatcher and publishes the list through results, while
 * failures are only logged and leave results unchanged.
 */
package app.baike.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.init.LogUtils
import app.baike.ui.model.InfoItem
import app.ui.binder.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherBaikeViewModel : BaseViewModel() {
    /**
     * The DAO is built on first access, which in loadList happens on the IO thread.
     */
    val dao by lazy(DaoFactory)
    val results = MutableLiveData<List<InfoItem>?>()
    fun loadList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val newlist = dao.getAll()
                // postValue is needed here because the coroutine runs off the main thread.
                results.postValue(newlist)
            } catch (e: Exception) {
                LogUtils.w("find $e")
            }
        }
    }
}
