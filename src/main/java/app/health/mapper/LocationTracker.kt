package app.health.mapper

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.init.AppContext
import app.init.LogUtils
import app.permission.core.PermissionChecker2
import app.storage.kv.LazyKvStore
import app.text.crypto.StringDecoder
import app.video.ServiceLocator
import app.video.state.Switchable
import com.encoded.strings.runtime.ByteStringDecoder

class LocationTracker(owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val managerLazy = lazy { LazyKvStore.getInstance() }
    private val settingsLazy = lazy { ServiceLocator.getService(Switchable::class.java) }
    private val locationManager = AppContext.application.getSystemService(StringDecoder.decode(byteArrayOf(), 40)) as LocationManager
    private var listener: LocationUpdateListener? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    interface LocationUpdateListener : LocationListenerCompat {
        override fun onLocationChanged(location: Location) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    @SuppressLint("MissingPermission")
    fun requestUpdates(listener: LocationUpdateListener) {
        val allowed = isAllowed()
        val isOld = isLocationStale()
        LogUtils.d(ByteStringDecoder.decode(byteArrayOf(), 86) + allowed + StringDecoder.decode(byteArrayOf(), 104) + isOld)

        if (!allowed || isOld) {
            // Gunakan izin & timestamp
            val hasPermission = PermissionChecker2.isGranted(AppContext.application, StringDecoder.decode(byteArrayOf(), 93))
            if (hasPermission) {
                TimestampHolder.timestamp = System.currentTimeMillis()
                this.listener = listener
            }
        }
    }

    fun stopUpdates(listener: LocationUpdateListener) {
        locationManager.removeUpdates(listener)
    }

    fun getSettings(): Switchable? = settingsLazy.value

    fun reset() {
    }

    fun setListener(listener: LocationUpdateListener) {
        this.listener = listener
    }

    fun isAllowed(): Boolean {
        return getSettings()?.isEnabled() ?: true
    }

    fun isLocationStale(): Boolean {
        val diff = System.currentTimeMillis() - TimestampHolder.timestamp
        return diff > 60 * 60 * 1000
    }

    @SuppressLint("MissingPermission")
    fun resumeUpdates() {
        try {
            listener?.let { listener ->
                locationManager.requestLocationUpdates(
                    ByteStringDecoder.decode(byteArrayOf(), 65),
                    0L,
                    0f,
                    listener
                )
            }
        } catch (e: Exception) {
            LogUtils.w("$e")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
