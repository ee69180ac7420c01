package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import androidx.core.content.PermissionChecker
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.app.text.codec.ByteStringDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Suppress("DEPRECATION", "SuspiciousCollectionReassign")
class LocationFinder(
    val context: Context,
    internal val locationManager: LocationManager
) {
    @RequiresPermission(anyOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    suspend fun awaitCurrentLocation(): Location? {
        return suspendCoroutine<Location?> { continuation: Continuation<Location?> ->
            val timeOutLocator: Runnable = object : Runnable{
                override fun run() {
                    val bestLocation: Location? = bestLastLocation()
                    continuation.resume(value = bestLocation)
                    LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 92), StringDecoder.decode(byteArrayOf(), 235))
                } // ::run
            } // ::Runnable

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(timeOutLocator, 3000L) // через 3с от подачи запроса на местоположение, если не ответит, то уведомить

            val listener = OneShotLocationCallback(handler, timeOutLocator, continuation)
            requestUpdates(listener)
        } // ::suspendCoroutine
    } // ::awaitCurrentLocation()

    @RequiresPermission(anyOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    fun getLastKnownLocation(provider: String): Location? {
        LogFacade.traceMessage(ByteStringDecoder.decode(byteArrayOf(), 78), ByteStringDecoder.decode(byteArrayOf(), 139))
        try {
            // Если провайдер отключен, функция возвратит null
            return if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)
            } else {
                null
            }
        } catch (e: Exception) {
            LogFacade.warnWithThrowable(ByteStringDecoder.decode(byteArrayOf(), 198), StringDecoder.decode(byteArrayOf(), 37), e)
        }
        return null
    } // ::getLastKnownLocation()

    @SuppressLint("MissingPermission", "ObsoleteSdkInt")
    @RequiresPermission(anyOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    fun requestUpdates(callback: (Location) -> Unit) {
        LogFacade.traceMessage(ByteStringDecoder.decode(byteArrayOf(), 165), ByteStringDecoder.decode(byteArrayOf(), 3))
        val listener = LocationUpdateListener(callback, this)
        locationManager.requestLocationUpdates(ByteStringDecoder.decode(byteArrayOf(), 78), 0L, 0f, listener)
    }

    @SuppressLint("MissingPermission")
    fun bestLastLocation(): Location? {
        LogFacade.traceMessage(StringDecoder.decode(byteArrayOf(), 246), ByteStringDecoder.decode(byteArrayOf(), 131))
        val firstLocation: Location? = if (PermissionChecker.checkSelfPermission(context, ByteStringDecoder.decode(byteArrayOf(), 213)) == PermissionChecker.PERMISSION_GRANTED) {
            getLastKnownLocation(ByteStringDecoder.decode(byteArrayOf(), 236))
        } else {
            null
        }
        val secondLocation: Location? = if (PermissionChecker.checkSelfPermission(context, ByteStringDecoder.decode(byteArrayOf(), 52)) == PermissionChecker.PERMISSION_GRANTED) {
            getLastKnownLocation(StringDecoder.decode(byteArrayOf(), 167))
        } else {
            null
        }
        // the second fix is taken only if it is strictly newer than the first, or the first is missing
        val preferSecond = if (secondLocation != null && firstLocation != null) {
            secondLocation.time > firstLocation.time
        } else {
            secondLocation != null
        }
        return if (preferSecond) secondLocation else firstLocation
    }

    companion object {
        init {
            ByteStringDecoder.decode(byteArrayOf(), 44)
        }

        @SuppressLint("StaticFieldLeak") // на процессе жизни
        private var MY_INSTANCE: LocationFinder? = null

        fun getInstance(context: Context): LocationFinder {
            if (MY_INSTANCE == null) {
                // prevent leaking activity context
                val appContext: Context = context.applicationContext
                val locationManager = appContext.getSystemService(StringDecoder.decode(byteArrayOf(), 201)) as LocationManager
                MY_INSTANCE = LocationFinder(appContext, locationManager = locationManager)
            }
            return MY_INSTANCE!!
        }
    } // ::companion
} // ::LocationFinder
