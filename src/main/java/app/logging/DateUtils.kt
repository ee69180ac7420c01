package app.logging

import com.strings.decoder.core.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateUtils
{
    @JvmField
    val dateFormat1 = StringDecoder.decode(byteArrayOf(), 223)

    @JvmField
    val dateFormat2 = StringDecoder.decode(byteArrayOf(), 43)

    @JvmField
    val dateFormat3 = app.text.crypto.StringDecoder.decode(byteArrayOf(), 60)

    @JvmField
    val dateFormat4 = app.text.crypto.StringDecoder.decode(byteArrayOf(), 186)

    @JvmField
    val dateFormat5 = StringDecoder.decode(byteArrayOf(), 146)

    @JvmField
    val dateFormat6 = StringDecoder.decode(byteArrayOf(), 11)



    fun parseDate(str: String, dateFormat: String): Date?
    {
        val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        var date: Date? = null

        try
        {
            date = dateFormat.parse(str)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }


        return date
    }


    fun formatDate(date: Date, dateFormat: String): String
    {
        val dateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        return dateFormat.format(date)
    }


    fun formatTimestamp(timestamp: Long, dateFormat: String): String
    {
        val date = Date(timestamp)
        return formatDate(date, dateFormat)
    }



    fun isToday(timestamp: Long): Boolean
    {
        val daysFromNow = getDaysFromNow(timestamp)
        return daysFromNow == 0
    }


    fun getDaysFromNow(timestamp: Long): Int
    {
        var from = timestamp
        var to = Date().time

        var days = 0

        if (from >= to)
        {
            from = to
            to = timestamp
        }


        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance()


        fromCalendar.timeInMillis = from
        toCalendar.timeInMillis = to

        val fromYear = fromCalendar.get(Calendar.YEAR)
        val toYear = toCalendar.get(Calendar.YEAR)


        if (toYear > fromYear)
        {
            val fromDay = fromCalendar.get(Calendar.DAY_OF_YEAR)
            val toDay = toCalendar.get(Calendar.DAY_OF_YEAR)


            var y = fromYear

            while (y <= toYear)
            {
                if (y == fromYear)
                    days += if (GregorianCalendar().isLeapYear(fromYear)) 366 - fromDay else 365 - fromDay
                else if (y == toYear)
                    days += toDay
                else
                    days += if (GregorianCalendar().isLeapYear(y)) 366 else 365

                y++
            }
        }
        else if (toYear == fromYear)
        {
            val fromDay = fromCalendar.get(Calendar.DAY_OF_YEAR)
            val toDay = toCalendar.get(Calendar.DAY_OF_YEAR)
            days = toDay - fromDay
        }




        return days
    }


}
