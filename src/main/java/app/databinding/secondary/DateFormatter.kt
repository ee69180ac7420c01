/*
 * Turns millisecond timestamps into text using the device's default locale and time zone.
 */
package app.databinding.secondary

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {

    fun format2(timestampMillis: Long, pattern: String): String {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(Date(timestampMillis))
    }

    fun getWeekdayName(timestampMillis: Long): String {
        val days = listOf<String>()
        val calendar = Calendar.getInstance().apply { timeInMillis = timestampMillis }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, giving an index of 0 to 6.
        val dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return days[if (dayIndex >= 0) dayIndex else 0]
    }

}
