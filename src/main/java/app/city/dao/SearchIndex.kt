/*
 * Loads every city from the prefilled database's DAO into an in-memory cache once, then answers
 * substring searches against that cache on the IO dispatcher. Call refresh before search, because
 * search reads only the cache and returns an empty list while it is unfilled.
 */
package app.city.dao

import app.city.data.City
import app.init.LogUtils
import com.eltetor.data.PrefilledDatabase
import com.text.codec.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

object SearchIndex {
    private val dao: CityDao = PrefilledDatabase.getInstance().getDao()
    private val cache = arrayListOf<City>()
    private val refreshed: AtomicBoolean = AtomicBoolean(false)
    val cityList = arrayListOf<City>()

    suspend fun refresh() {
        // The DAO is queried only while the cache is empty; later calls only set the flag.
        if (cache.isEmpty()) {
            val t1 = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                val fresh = dao.getAllCities()
                cache.clear()
                cache.addAll(fresh)
                refreshed.set(true)
                LogUtils.d("${StringDecoder.decode(byteArrayOf(), 252)}${(System.currentTimeMillis() - t1)}${app.text.crypto.StringDecoder.decode(byteArrayOf(), 53)}${cache.size}")
            }
        } else {
            refreshed.set(true)
        }
    }

    suspend fun search(query: String): List<City> {
        return withContext(Dispatchers.IO) {
            val results = arrayListOf<City>()
            // Quoting makes the query literal, so "st." matches a real dot rather than any
            // character.
            val pattern = Pattern.compile(Pattern.quote(query.lowercase(Locale.ROOT)), Pattern.CASE_INSENSITIVE)
            // Matching uses the province field, so query "ont" returns cities whose province is
            // "Ontario".
            cache.forEach { city ->
                val cityName = city.province.lowercase(Locale.ROOT) ?: ""
                if (matches(pattern, cityName)) {
                    results.add(city)
                }
            }
            results
        }
    }

    private fun matches(pattern: Pattern, text: String): Boolean {
        // find() succeeds when the pattern occurs anywhere in the text, not just when it covers
        // the whole string.
        return pattern.matcher(text).find()
    }
}
