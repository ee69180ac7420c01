/*
 * Parses a "latitude,longitude" string into a LatLng, with (-1.0, -1.0) returned when the text
 * does not split into exactly two parts.
 */
package app.geo.parser

object GeoLocation {

    /**
     * 将字符串解析为经纬度对象
     */
    fun parse(s: String): app.geo.model.LatLng {
        val llo = app.geo.model.LatLng(-1.0, -1.0)
        val splitlatlng = s.split(',')
        if (splitlatlng.size != 2) {
           return llo
        }
        llo.latitude = splitlatlng[0].toDouble()
        llo.longitude = splitlatlng[1].toDouble()
        return llo
    }
}
