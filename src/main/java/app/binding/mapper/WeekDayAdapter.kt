/*
 * Turns each DailyWeather into a list row that shows a formatted date with its weekday name, a
 * weather icon and an hour range, and styles the row differently when it sits at selectedPosition.
 * Because that style is chosen during each bind, every row is given both its background and both
 * text colours in every case.
 */
package app.binding.mapper

import android.graphics.Color
import app.adapter.base.quick.core.BaseItemAdapter
import app.binding.layouts.SimpleContentBinding
import app.databinding.mapper4.bindWeatherIcon
import app.databinding.secondary.DateFormatter
import app.text.decode.TextDecoder
import app.utils.common.ResourceUtils
import app.weather.daily.DailyWeather
import com.app.text.StringDecoder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ljs.qsztq.R

class WeekDayAdapter : BaseItemAdapter<DailyWeather, BaseDataBindingHolder<SimpleContentBinding>>(R.layout.eac) {

    /**
     * Index of the highlighted row, compared with holder.adapterPosition; the default 0 highlights
     * the first row, and assigning it here triggers no rebind.
     */
    var selectedPosition : Int = 0

    override fun convert(
        holder: BaseDataBindingHolder<SimpleContentBinding>,
        item: DailyWeather
    ) {
        holder.dataBinding?.apply {
            val date  = DateFormatter.format2(item.date.time, StringDecoder.decode(byteArrayOf(), 120))
            val week = DateFormatter.getWeekdayName(item.date.time)
            dateText.text  = "$date $week"
            bindWeatherIcon(weatherIcon, item.city)
            // Joins startHour and endHour around a decoded separator, so start 6 and end 18 give
            // 6, the separator, then 18.
            val hourStr = "${item.startHour}${StringDecoder.decode(byteArrayOf(), 123)}${item.endHour}"
            hourText.text = "$hourStr"
            // Both branches set the background and both colours, because a recycled holder would
            // otherwise keep the styling of the row it showed before.
            if(holder.adapterPosition == selectedPosition ){
                itemBackground.background = ResourceUtils.getDrawable(R.drawable.d8m)
                dateText.setTextColor(Color.parseColor(TextDecoder.decode(byteArrayOf(), 60)))
                hourText.setTextColor(Color.WHITE)
            }else{
                itemBackground.background = ResourceUtils.getDrawable(R.drawable.xao)
                dateText.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), 14)))
                hourText.setTextColor(Color.parseColor(TextDecoder.decode(byteArrayOf(), 234)))
            }
        }
    }

}
