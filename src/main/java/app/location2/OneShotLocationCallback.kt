package app.location2

import android.location.Location
import android.os.Handler
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@Suppress("DEPRECATION")
internal class OneShotLocationCallback(
    private val handler: Handler,
    private val runnable: Runnable,
    private val continuation: Continuation<Location?>
) :
    (Location) -> Unit {
    override operator fun invoke(location: Location) {
        onLocationReceived(location)
    }

    private fun onLocationReceived(location: Location) {
        handler.removeCallbacks(runnable) // получили location, значит таймаут не нужен
        continuation.resume(value = location) // Возобновить выполнение соответствующей корутины
        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 23), StringDecoder.decode(byteArrayOf(), 161))
    }
}
