/*
 * Holds one day's weather for a city, region and hour window as a Gson-mappable record. The five
 * constructor values are read-only and alone decide equality, hashing and the string form. The
 * weather readings are private mutable fields, filled either by Gson through their @SerializedName
 * keys or by the matching setters, and they never affect equals or hashCode. So two instances that
 * differ only in readings count as equal and land in the same hash bucket.
 */
package app.weather.daily

import app.core.text.codec.encoded.EncodedStrings
import com.shared.strings.codec.StringDecoder
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

/**
 * date defaults to the moment of construction, so two instances built with default arguments a
 * millisecond apart are unequal, since Date equality compares epoch milliseconds.
 */
class DailyWeather(val date: Date = Date(), val city: String = "", val endHour: Int = 0, val startHour: Int = 0, val region: String = "") {
	/**
	 * Some JSON keys differ from the property names: "windLv" fills windLevel and "windDirect"
	 * fills windDirection. Renaming a Kotlin property keeps the mapping, but editing an annotation
	 * string changes which key is read.
	 */
	@SerializedName("aqiValue")
	private var aqiValue = 0

	@SerializedName("windLv")
	private var windLevel = 0

	@SerializedName("rainValue")
	private var rainValue = 0.0

	@SerializedName("rainRatio")
	private var rainRatio = 0

	@SerializedName("tempAvg")
	private var tempAvg = 0

	@SerializedName("windDirect")
	private var windDirection: CharSequence = ""

	@SerializedName("visibility")
	private var visibility: CharSequence = ""

	@SerializedName("uv")
	private var uv: CharSequence = ""

	@SerializedName("water")
	private var water: CharSequence = ""

	@SerializedName("humidity")
	private var humidity: CharSequence = ""

	@SerializedName("airQuality")
	private var airQuality: CharSequence = ""

	@SerializedName("weatherCodeNight")
	private var weatherCodeNight: CharSequence = ""

	@SerializedName("weatherCode")
	private var weatherCode: CharSequence = ""

	@SerializedName("weatherName")
	private var weatherName: CharSequence = ""

	@SerializedName("weatherNameNight")
	private var weatherNameNight: CharSequence = ""


	@SerializedName("day")
	private var day: CharSequence = ""

	fun setAqiValue(aqiValue: Int) {
		this.aqiValue = aqiValue
	}

	fun setWindDirection(windDirection: CharSequence) {
		this.windDirection = windDirection
	}

	fun setAirQuality(airQuality: CharSequence) {
		this.airQuality = airQuality
	}

	fun setWeatherCodeNight(weatherCodeNight: CharSequence) {
		this.weatherCodeNight = weatherCodeNight
	}

	fun setWeatherNameNight(weatherNameNight: CharSequence) {
		this.weatherNameNight = weatherNameNight
	}

	fun setWindLevel(windLevel: Int) {
		this.windLevel = windLevel
	}

	fun setWater(water: CharSequence) {
		this.water = water
	}

	fun setDay(day: CharSequence) {
		this.day = day
	}

	fun setWeatherName(weatherName: CharSequence) {
		this.weatherName = weatherName
	}

	fun setTempAvg(tempAvg: Int) {
		this.tempAvg = tempAvg
	}

	fun setUv(uv: CharSequence) {
		this.uv = uv
	}

	fun setRainValue(rainValue: Double) {
		this.rainValue = rainValue
	}

	fun setHumidity(humidity: CharSequence) {
		this.humidity = humidity
	}

	fun setVisibility(visibility: CharSequence) {
		this.visibility = visibility
	}

	fun setRainRatio(rainRatio: Int) {
		this.rainRatio = rainRatio
	}

	fun setWeatherCode(weatherCode: CharSequence) {
		this.weatherCode = weatherCode
	}

	// No-op.
	fun applyCalendar(calendar: Calendar?) {}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DailyWeather) return false
		if (date != other.date) return false
		if (city != other.city) return false
		if (endHour != other.endHour) return false
		return if (startHour != other.startHour) false else region == other.region
	}

	/**
	 * Mixes in the same five values that equals compares, multiplying by 31 at each step, so equal
	 * instances always hash alike. For example, two objects with the same date, city, hours and
	 * region give the same result whatever their aqiValue.
	 */
	override fun hashCode(): Int {
		var result = date.hashCode()
		result = 31 * result + city.hashCode()
		result = 31 * result + endHour.hashCode()
		result = 31 * result + startHour.hashCode()
		result = 31 * result + region.hashCode()
		return result
	}

	/**
	 * Joins decoded label segments with the five constructor values in declaration order, then a
	 * closing ")". No weather reading appears in the result.
	 */
	override fun toString(): String {
		return EncodedStrings.decode(byteArrayOf(), 209) + date +
				EncodedStrings.decode(byteArrayOf(), 61) + city +
				StringDecoder.decode(byteArrayOf(), 112) + endHour +
				EncodedStrings.decode(byteArrayOf(), 175) + startHour +
				EncodedStrings.decode(byteArrayOf(), 96) + region + ")"
	}
}
