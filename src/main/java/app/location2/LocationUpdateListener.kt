package app.location2

import android.location.Location
import android.location.LocationListener

internal class LocationUpdateListener(
    private val callback: (Location) -> Unit,
    private val finder: LocationFinder
) :
    LocationListener {
    override fun onLocationChanged(currentLocation: Location) {
        val that = this
        callback(currentLocation)

        // only the first fix is wanted, so unsubscribe right away
        finder.locationManager.removeUpdates(that)
    }
}
