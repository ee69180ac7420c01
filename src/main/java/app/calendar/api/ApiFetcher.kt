/*
 * Fetches the almanac entry for a date from the network client, caches entries that have content
 * in MmkvStore, and wraps each outcome in ApiResult. In fetch, a non-200 code, null data, empty
 * content or any thrown Exception becomes a Failure. fetchFlow reads the store first, so a cached
 * date never reaches the network, and it runs on the IO dispatcher.
 */
package app.calendar.api

import app.almanac.model.AlmanacEntry
import app.storage2.MmkvStore
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.strings.codec.util.ByteStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ApiFetcher : ServiceMarker {

    suspend fun fetch(date: String): ApiResult<AlmanacEntry> {
        return try {
            val resp = NetworkClient.api.getCalendarInfo(date)
            LogFacade.traceMessage(
                ByteStringDecoder.decode(byteArrayOf(), 98),
                StringDecoder.decode(byteArrayOf(), 119) + resp
            )
            // A 200 response can still carry null data, so hasData must pass before the !! below.
            if (resp.isSuccess() && resp.hasData()) {
                val entry = resp.data!!
                if (entry.hasContent()) {
                    LogFacade.traceMessage(
                        ByteStringDecoder.decode(byteArrayOf(), 251),
                        StringDecoder.decode(byteArrayOf(), 165) + entry
                    )
                    // Caching happens only after the content check.
                    MmkvStore.saveEntry(date, entry)
                    ApiResult.Success(entry)
                } else {
                    LogFacade.traceMessage(
                        StringDecoder.decode(byteArrayOf(), 144),
                        ByteStringDecoder.decode(byteArrayOf(), 231)
                    )
                    ApiResult.Failure(StringDecoder.decode(byteArrayOf(), 23))
                }
            } else {
                ApiResult.Failure(StringDecoder.decode(byteArrayOf(), 52))
            }
        } catch (e: Exception) {
            LogFacade.warnMessage(
                ByteStringDecoder.decode(byteArrayOf(), 40),
                StringDecoder.decode(byteArrayOf(), 165) + e.message
            )
            ApiResult.Failure(ByteStringDecoder.decode(byteArrayOf(), 128))
        }
    }

    // Emits the cached entry when present, otherwise the result of a network fetch.
    suspend fun fetchFlow(date: String): Flow<ApiResult<AlmanacEntry>> = flow {
        // return@flow ends the flow after the cached emit, so no fetch follows.
        MmkvStore.loadEntry(date)?.let {
            emit(ApiResult.Success(it))
            return@flow
        }
        // fetch already turns its own exceptions into Failure, so the outer catch mainly covers
        // loadEntry errors.
        emit(fetch(date))
    }.catch { emit(ApiResult.Failure(StringDecoder.decode(byteArrayOf(), 33))) }
        .flowOn(Dispatchers.IO)
}
