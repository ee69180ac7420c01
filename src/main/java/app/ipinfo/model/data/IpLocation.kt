/*
 * Holds one IP lookup result as Gson fills it from the JSON keys named in each SerializedName:
 * area names, provider, coordinates and status fields. Outside code can read only city, district
 * and province, plus getLocation, which turns the raw location string into a LatLng through
 * GeoLocation.parse. equals and hashCode cover all twelve fields, and toString joins them with
 * labels.
 */
package app.ipinfo.model.data

import app.geo.model.LatLng
import app.geo.parser.GeoLocation
import app.security.text.codec.runtime.TextDecoder
import com.guard.strings.runtime.StringDecoder
import com.google.gson.annotations.SerializedName

/**
 * IP信息
 */
class IpLocation {
	/**adcode信息**/
	@SerializedName("adcode")
	private lateinit var adCode: String

	/**所在城市**/
	@SerializedName("city")
	lateinit var city: String
		/**
		 * Callers can read but not reassign it. Gson writes the backing field by reflection.
		 */
		private set

	/**所在国家**/
	@SerializedName("country")
	private lateinit var country: String

	/**所在区县**/
	@SerializedName("district")
	lateinit var district: String
		private set

	/**返回的状态信息**/
	@SerializedName("info")
	private lateinit var info: String

	/**返回状态说明**/
	@SerializedName("infocode")
	private lateinit var infoCode: String

	/**被查询的IP**/
	@SerializedName("ip")
	private lateinit var ip: String

	/**供应商信息**/
	@SerializedName("isp")
	private lateinit var isp: String

	/**地理坐标**/
	@SerializedName("location")
	private lateinit var location: String

	/**所在省份**/
	@SerializedName("province")
	lateinit var province: String
		private set

	/**返回状态**/
	@SerializedName("status")
	private lateinit var status: String

	/**服务请求时间**/
	@SerializedName("invTime")
	private lateinit var invocationTime: String

	/**
	 * Parses the string again on every call instead of caching it. The accepted format is whatever
	 * GeoLocation.parse handles, and the call throws if the JSON carried no location.
	 */
	fun getLocation(): LatLng {
		return GeoLocation.parse(location)
	}

	/**
	 * Compares every field in declaration order. All fields are lateinit, so an instance whose
	 * JSON lacked a key throws here instead of returning false.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IpLocation) return false

		if (adCode != other.adCode) return false
		if (city != other.city) return false
		if (country != other.country) return false
		if (district != other.district) return false
		if (info != other.info) return false
		if (infoCode != other.infoCode) return false
		if (ip != other.ip) return false
		if (isp != other.isp) return false
		if (location != other.location) return false
		if (province != other.province) return false
		if (status != other.status) return false
		if (invocationTime != other.invocationTime) return false

		return true
	}

	/**
	 * Folds the same twelve fields with factor 31, so equal instances give equal hashes. A field
	 * that was never set throws here as it does in equals.
	 */
	override fun hashCode(): Int {
		var result = adCode.hashCode()
		result = 31 * result + city.hashCode()
		result = 31 * result + country.hashCode()
		result = 31 * result + district.hashCode()
		result = 31 * result + info.hashCode()
		result = 31 * result + infoCode.hashCode()
		result = 31 * result + ip.hashCode()
		result = 31 * result + isp.hashCode()
		result = 31 * result + location.hashCode()
		result = 31 * result + province.hashCode()
		result = 31 * result + status.hashCode()
		result = 31 * result + invocationTime.hashCode()
		return result
	}

	/**
	 * Puts a label from StringDecoder or TextDecoder before each field value and ends with a
	 * closing parenthesis.
	 */
	override fun toString(): String {
		return StringDecoder.decode(byteArrayOf(), 167) + adCode +
			StringDecoder.decode(byteArrayOf(), 164) + city +
			StringDecoder.decode(byteArrayOf(), 70) + country +
			StringDecoder.decode(byteArrayOf(), 102) + district +
			TextDecoder.decode(byteArrayOf(), 218) + info +
			TextDecoder.decode(byteArrayOf(), 41) + infoCode +
			TextDecoder.decode(byteArrayOf(), 156) + ip +
			TextDecoder.decode(byteArrayOf(), 241) + isp +
			StringDecoder.decode(byteArrayOf(), 142) + location +
			TextDecoder.decode(byteArrayOf(), 218) + province +
			StringDecoder.decode(byteArrayOf(), 145) + status +
			StringDecoder.decode(byteArrayOf(), 105) + invocationTime + ")"
	}
}
