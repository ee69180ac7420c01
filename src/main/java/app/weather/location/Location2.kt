/*
 * Holds a named place, its administrative levels and its coordinates as an immutable value.
 * equals, hashCode and toString each use all six constructor values, and applyIndex leaves the
 * object unchanged.
 */
package app.weather.location

import app.core.text.codec.encoded.EncodedStrings
import com.shared.strings.codec.StringDecoder

class Location2(val name: String = "", val province: String = "", val city: String = "", val district: String = "", val latitude: Double = 0.0, val longitude: Double = 0.0) {
	
	// No-op.
	fun applyIndex(index: Int) {}
	
	override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Location2) return false
        if (name != other.name) return false
        if (province != other.province) return false
        if (city != other.city) return false
        if (district != other.district) return false
        // Boxed-equality semantics: NaN equals NaN, 0.0 differs from -0.0
        if (latitude.compareTo(other.latitude) != 0) return false
        return longitude.compareTo(other.longitude) == 0
    }
	
	override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + district.hashCode()
        // Double.hashCode is derived from the value's bits, which matches the compareTo test in
        // equals. NaN hashes the same as NaN, while 0.0 and -0.0 hash differently, just as they
        // compare unequal.
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }
	
	/**
	 * Joins decoded label segments with the six fields in declaration order, ending with ")".
	 */
	override fun toString(): String {
        return EncodedStrings.decode(byteArrayOf(), 18) + name +
                StringDecoder.decode(byteArrayOf(), 167) + province +
                StringDecoder.decode(byteArrayOf(), 87) + city +
                EncodedStrings.decode(byteArrayOf(), 123) + district +
                StringDecoder.decode(byteArrayOf(), 168) + latitude +
                StringDecoder.decode(byteArrayOf(), 161) + longitude + ")"
    }
}
