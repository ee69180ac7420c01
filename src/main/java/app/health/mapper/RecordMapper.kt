package app.health.mapper

import app.weather.daily.DailyWeather
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import app.weather.data.model.airquality.DailyWeather as DailyForecast

/** Turns a daily forecast into one row a day: the day, its sky code, and its lowest and highest temperature. */
object RecordMapper {
    @JvmStatic
    fun buildRecords(daily: DailyForecast): List<DailyWeather> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return daily.skycon.mapIndexed { i, sky ->
            val temperature = daily.temperature.getOrNull(i)
            DailyWeather(
                date = runCatching { format.parse(sky.date.take(10)) }.getOrNull() ?: Date(),
                city = sky.value,
                endHour = temperature?.maximum?.roundToInt() ?: 0,
                startHour = temperature?.minimum?.roundToInt() ?: 0,
            )
        }
    }
}
