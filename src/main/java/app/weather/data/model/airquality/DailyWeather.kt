/*
 * Maps one daily-forecast JSON object onto Kotlin properties through Gson, each bound to the key
 * in its SerializedName annotation. Air quality, life index, precipitation, skycon, temperature,
 * visibility, humidity and wind get typed element classes. Every other list is List<Any>, so Gson
 * fills it with generic maps, lists, strings or numbers that must be cast before use.
 */
package app.weather.data.model.airquality

import com.google.gson.annotations.SerializedName

data class DailyWeather (
  @SerializedName("air_quality") val airQuality : AirQuality,
  @SerializedName("astro") val astro : List<Any>,
  @SerializedName("cloudrate") val cloudrate : List<Any>,
  @SerializedName("dswrf") val dswrf : List<Any>,
  @SerializedName("humidity") val humidity : List<AqiDaily>,
  @SerializedName("life_index") val lifeIndex : LifeIndexes,
  @SerializedName("precipitation") val precipitation : List<PrecipitationRecord>,
  @SerializedName("precipitation_08h_20h") val precipitation08h20h : List<Any>,
  @SerializedName("precipitation_20h_32h") val precipitation20h32h : List<Any>,
  @SerializedName("pressure") val pressure : List<Any>,
  @SerializedName("skycon") val skycon : List<SkyconEntry>,
  @SerializedName("skycon_08h_20h") val skycon08h20h : List<Any>,
  @SerializedName("skycon_20h_32h") val skycon20h32h : List<Any>,
  @SerializedName("status") val status : String,
  @SerializedName("temperature") val temperature : List<TemperatureRange>,
  @SerializedName("temperature_08h_20h") val temperature08h20h : List<Any>,
  @SerializedName("temperature_20h_32h") val temperature20h32h : List<Any>,
  @SerializedName("visibility") val visibility : List<TemperatureRecord>,
  @SerializedName("wind") val wind : List<WindStat>,
  @SerializedName("wind_08h_20h") val wind08h20h : List<Any>,
  @SerializedName("wind_20h_32h") val wind20h32h : List<Any>
) {
  /**
   * Gson can call this no-argument constructor before setting fields, so keys missing from the
   * JSON keep these empty lists, empty status and default nested objects instead of null.
   */
  constructor() : this(AirQuality(), listOf(), listOf(), listOf(), listOf(), LifeIndexes(), listOf(), listOf(), listOf(), listOf(),
          listOf(), listOf(), listOf(), "", listOf(), listOf(), listOf(), listOf(), listOf(), listOf(), listOf())
}
