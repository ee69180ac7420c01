/*
 * Models a reverse-geocoding result as nested Gson-mapped classes: the result holds an address
 * component, which holds neighborhood, building and street-number parts. Each class defines
 * structural equals and hashCode over all of its own fields. Nesting works because each != call on
 * a child object runs that child's equals. toString builds text by joining decoded label pieces
 * with field values. Nested objects add their own toString output, and each string ends with ")".
 */
package app.net.response

import app.text.crypto.StringDecoder
import com.codec.strings.runtime.StringCipher
import com.google.gson.annotations.SerializedName

/**
 * Only addressComponent is public. formattedAddress takes part in equality, hashing and toString
 * only.
 */
class GeocodeResult(
    @SerializedName("addressComponent")
    val addressComponent: AddressComponent,
    @SerializedName("formatted_address")
    private val formattedAddress: String,
) {
    /**
     * Holds twelve fields. Only adcode, city, province and streetNumber are public; the rest
     * affect equality and text output only.
     */
    class AddressComponent(
        @SerializedName("adcode")
        val adcode: String,
        @SerializedName("country")
        private val country: String,
        @SerializedName("businessAreas")
        private val businessAreas: List<Any>,
        @SerializedName("citycode")
        private val citycode: String, // 城市代码
        @SerializedName("neighborhood")
        private val neighborhood: Neighborhood,
        @SerializedName("building")
        private val building: Building,
        @SerializedName("district")
        private val district: String, // 区
        @SerializedName("township")
        private val township: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("towncode")
        private val towncode: String,
        @SerializedName("province")
        val province: String, // 省份
        @SerializedName("streetNumber")
        val streetNumber: StreetNumber,
    ) {
        /**
         * businessAreas, name and type are List<Any>, so equality depends on the equals of
         * whatever elements the list holds.
         */
        class Neighborhood(
            @SerializedName("name")
            private val name: List<Any>,
            @SerializedName("type")
            val type: List<Any>,
        ) {
            /**
             * Two instances are equal when both lists compare equal element by element. An
             * identical reference short-circuits to true, and any non-Neighborhood, including
             * null, gives false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Neighborhood) return false

                if (name != other.name) return false
                if (type != other.type) return false

                return true
            }

            /**
             * Uses the same fields as equals, so equal objects hash alike. For example, with name
             * hash 1 and type hash 2 the result is 31*1+2 = 33. Larger values wrap on Int
             * overflow.
             */
            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + type.hashCode()
                return result
            }

            /**
             * Output is a decoded prefix, then name, then a second decoded piece, then type, then
             * ")".
             */
            override fun toString(): String {
                return StringCipher.decode(byteArrayOf(), 125) + name +
                        StringDecoder.decode(byteArrayOf(), 157) + type + ")"
            }
        }

        /**
         * Same shape and rules as Neighborhood, but a Building is never equal to a Neighborhood,
         * because equals checks the exact type.
         */
        class Building(
            @SerializedName("name")
            private val name: List<Any>,
            @SerializedName("type")
            val type: List<Any>,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Building) return false

                if (name != other.name) return false
                if (type != other.type) return false

                return true
            }

            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + type.hashCode()
                return result
            }

            override fun toString(): String {
                return StringCipher.decode(byteArrayOf(), 229) + name +
                        StringCipher.decode(byteArrayOf(), 171) + type + ")"
            }
        }

        /**
         * All five fields are strings, and location is the only public one.
         */
        class StreetNumber(
            @SerializedName("direction")
            private val direction: String,
            @SerializedName("distance")
            private val distance: String,
            @SerializedName("location")
            val location: String,
            @SerializedName("number")
            private val number: String, // 门牌号
            @SerializedName("street")
            private val street: String, // 街道名称
        ) {
            /**
             * Compares all five strings in declaration order and returns false at the first
             * mismatch.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StreetNumber) return false

                if (direction != other.direction) return false
                if (distance != other.distance) return false
                if (location != other.location) return false
                if (number != other.number) return false
                if (street != other.street) return false

                return true
            }

            /**
             * Folds the five string hashes in the same order that equals uses, multiplying the
             * running value by 31 before each addition.
             */
            override fun hashCode(): Int {
                var result = direction.hashCode()
                result = 31 * result + distance.hashCode()
                result = 31 * result + location.hashCode()
                result = 31 * result + number.hashCode()
                result = 31 * result + street.hashCode()
                return result
            }

            /**
             * Each field value is placed after its own decoded piece, and a literal ")" closes the
             * text.
             */
            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), 177) + direction +
                        StringCipher.decode(byteArrayOf(), 193) + distance +
                        StringCipher.decode(byteArrayOf(), 174) + location +
                        StringCipher.decode(byteArrayOf(), 198) + number +
                        StringDecoder.decode(byteArrayOf(), 202) + street + ")"
            }
        }

        /**
         * Compares all twelve fields in alphabetical order, not declaration order. Building,
         * neighborhood and streetNumber are compared through their own equals methods.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddressComponent) return false

            if (adcode != other.adcode) return false
            if (building != other.building) return false
            if (businessAreas != other.businessAreas) return false
            if (city != other.city) return false
            if (citycode != other.citycode) return false
            if (country != other.country) return false
            if (district != other.district) return false
            if (neighborhood != other.neighborhood) return false
            if (province != other.province) return false
            if (streetNumber != other.streetNumber) return false
            if (towncode != other.towncode) return false
            if (township != other.township) return false

            return true
        }

        /**
         * Uses the same field order as equals. If a field is added, put it in both methods, or
         * equal objects may hash differently.
         */
        override fun hashCode(): Int {
            var result = adcode.hashCode()
            result = 31 * result + building.hashCode()
            result = 31 * result + businessAreas.hashCode()
            result = 31 * result + city.hashCode()
            result = 31 * result + citycode.hashCode()
            result = 31 * result + country.hashCode()
            result = 31 * result + district.hashCode()
            result = 31 * result + neighborhood.hashCode()
            result = 31 * result + province.hashCode()
            result = 31 * result + streetNumber.hashCode()
            result = 31 * result + towncode.hashCode()
            result = 31 * result + township.hashCode()
            return result
        }

        /**
         * Nested building, neighborhood and streetNumber values are joined in through their own
         * toString output.
         */
        override fun toString(): String {
            return StringCipher.decode(byteArrayOf(), 23) + adcode +
                    StringDecoder.decode(byteArrayOf(), 133) + building +
                    StringDecoder.decode(byteArrayOf(), 38) + businessAreas +
                    StringCipher.decode(byteArrayOf(), 173) + city +
                    StringCipher.decode(byteArrayOf(), 101) + citycode +
                    StringDecoder.decode(byteArrayOf(), 50) + country +
                    StringCipher.decode(byteArrayOf(), 48) + district +
                    StringDecoder.decode(byteArrayOf(), 197) + neighborhood +
                    StringDecoder.decode(byteArrayOf(), 188) + province +
                    StringCipher.decode(byteArrayOf(), 96) + streetNumber +
                    StringDecoder.decode(byteArrayOf(), 57) + towncode +
                    StringCipher.decode(byteArrayOf(), 40) + township + ")"
        }
    }

    /**
     * Equality depends on addressComponent, which compares deeply, and on formattedAddress.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeocodeResult) return false

        if (addressComponent != other.addressComponent) return false
        if (formattedAddress != other.formattedAddress) return false

        return true
    }

    /**
     * Combines the two field hashes as 31*addressComponent + formattedAddress, wrapping on
     * overflow.
     */
    override fun hashCode(): Int {
        var result = addressComponent.hashCode()
        result = 31 * result + formattedAddress.hashCode()
        return result
    }

    /**
     * The address component's full nested text appears between the decoded pieces, followed by
     * formattedAddress and ")".
     */
    override fun toString(): String {
        return StringCipher.decode(byteArrayOf(), 253) + addressComponent +
                StringDecoder.decode(byteArrayOf(), 109) + formattedAddress + ")"
    }
}
