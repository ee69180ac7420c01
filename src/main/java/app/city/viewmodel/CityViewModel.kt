/*
 * Exposes the loading flag, the full city list and the search results as LiveData, all filled from
 * SearchIndex. loadCities reads the whole list on the IO dispatcher, posts it, then refreshes the
 * index, so each load posts the list as it stood before that refresh. searchCities queries the
 * index inside viewModelScope and publishes the matches.
 */
package app.city.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.city.dao.SearchIndex
import app.city.data.City
import app.init.LogUtils
import app.common.text.crypto.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.main.ui.base.BaseViewModel

class CityViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()

    val cities = MutableLiveData<List<City>>()

    val searchResults = MutableLiveData<List<City>>()

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun searchCities(keyword: String) {
        viewModelScope.launch {
            val results = SearchIndex.search(keyword)
            // viewModelScope runs on the main dispatcher by default, which lets this use a direct
            // value set.
            searchResults.value = results
        }
    }

    fun loadCities() {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val allCities = SearchIndex.cityList
                // This runs on an IO thread, where setting value directly would throw, so the list
                // is posted to the main thread instead.
                cities.postValue(allCities)
                SearchIndex.refresh()
            }
        } catch (e: Exception) {
            LogUtils.w(StringDecoder.decode(byteArrayOf(), 70) + e)
        }
    }
}
