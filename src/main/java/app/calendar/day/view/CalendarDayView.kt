/*
 * Draws one day cell of a calendar grid through the hooks of BaseDayView: drawBackground outlines
 * or fills a square centered in the cell, and drawDayContent fills today's square, draws a scheme
 * badge when isToday is set, then draws the day number and lunar text. Cell size, cell height,
 * dayTextBaseline and the header, date, lunar, festival and selected paints come from the base
 * class. The paints are fields, so drawDayContent recolors them on every call. Their colors set
 * for one cell do not carry over to the next. The badge baseline is worked out once in init from
 * the radius and font metrics.
 */
package app.calendar.day.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.calendar.view.BaseDayView
import app.calendar.view.CalendarDay
import app.core.strings.decode.TextDecoder
import app.init.LogUtils
import app.utils.common.DimenConverter
import com.app.text.codec.StringDecoder
import com.ljs.qsztq.R

/**
 * 日历日期视图，显示单个日期单元格的内容
 */
@SuppressLint("ViewConstructor")
class CalendarDayView(context: Context) : BaseDayView(context) {
    // 默认画笔
    private val textPaint = Paint().apply {
        // Text size is 8dp, rounded to whole pixels by dpToPx below.
        textSize = dpToPx(context, 8f).toFloat()
        color = Color.WHITE
        isAntiAlias = true
        isFakeBoldText = true
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 7dp at density 2.75 gives
     * 19.25 + 0.5 = 19.75, which becomes 19.
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * A single color resource serves today's fill, the cell frames, and the text of highlighted
     * and festival days.
     */
    private val backgroundColorRes = R.color.ghe

    // 标记画笔
    private val accentPaint = Paint().apply {
        color = 0xff489dff.toInt()
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    // 角标圆形背景画笔
    private val dayTextPaint = Paint().apply {
        // Despite its name, this paint fills the badge circle in drawDayContent.
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        color = Color.WHITE
    }

    private val circlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = 0xffeaeaea.toInt()
    }

    //角标半径
    private var circleRadius = dpToPx(context, 7f).toFloat()

    // 角标右侧及顶部间距
    private var padding = dpToPx(context, 2f)

    // 角标文字基线
    private var badgeBaseline: Float

    /**
     * The baseline uses dayTextPaint's metrics at the size it has when init runs. With top -12,
     * bottom 3, descent 3 and radius 14px, textHeight is 7.5 and halfWay is 18.5, and 1dp is then
     * added.
     */
    init {
        dpToPx(context, 2f)
        // 计算角标位置（放在右上角）
        val metrics = dayTextPaint.fontMetrics
        val textHeight = (metrics.bottom - metrics.top) / 2
        val halfWay = circleRadius - metrics.descent + textHeight // 计算baseline
        badgeBaseline = halfWay + dpToPx(context, 1f).toFloat()
    }

    override fun updateTextSize() {

        // Converted from 6sp through DimenConverter each time the base class asks for new text
        // sizes.
        accentPaint.textSize = DimenConverter.INSTANCE.spToPx(6f).toFloat()
        val baseSize = cellSize.coerceAtMost(cellHeight)
        val textSize = (baseSize / 11)
    }

    /**
     * 绘制背景（选中状态、今天标记等）
     */
    override fun drawBackground(
        canvas: Canvas,
        day: CalendarDay,
        x: Int,
        y: Int,
        isSelected: Boolean,
    ): Boolean {
        // The rect is a square of side cellSize centered on the cell center. With x 0, y 0,
        // cellSize 100 and cellHeight 120, it spans 0,10 to 100,110.
        val cellSize = cellSize
        val offset = cellSize / 2
        val cx = x + offset
        val cy = y + cellHeight / 2
        val halfWidth = cellSize / 2
        val halfHeight = cellSize / 2

        val rectF = RectF(
            (cx - halfWidth).toFloat(), (cy - halfHeight).toFloat(),
            (cx - halfWidth + cellSize).toFloat(), (cy - halfHeight + cellSize.toFloat())
        )
        val rectF1 = RectF(
            (cx - halfWidth).toFloat(), (cy - halfHeight).toFloat(),
            (cx - halfWidth + cellSize).toFloat(), (cy - halfHeight + cellSize.toFloat())
        )

        val paint = Paint()
        val paint2 = Paint()
        // Today gets a filled square, and every other day gets an outline.
        if (day.isCurrentDay()) {
            paint.style = Paint.Style.FILL
            setPaintAlpha(paint,0.5f)
            val color = resources.getColor(backgroundColorRes)
            paint.setColor(color)
        } else {
            paint.style = Paint.Style.STROKE
            setPaintAlpha(paint,1.0f)
            val color = resources.getColor(backgroundColorRes)
            paint.setColor(color)
        }
        // Stroke width only has an effect on the STROKE-style outline used for days that are not
        // today.
        paint.strokeWidth = DimenConverter.INSTANCE.dpToPx(2f).toFloat()

        val round = dpToPx(context!!, 8F).toFloat()

        // For days other than today, a 10% alpha fill is drawn first, so the outline drawn next
        // sits on top of it.
        if (!day.isCurrentDay()) {
            paint2.style = Paint.Style.FILL
            val color2 = resources.getColor(backgroundColorRes)
            paint2.setColor(color2)
            paint2.strokeWidth = DimenConverter.INSTANCE.dpToPx(2f).toFloat()
            setPaintAlpha(paint2,0.1f)
            canvas.drawRoundRect(rectF1, round, round, paint2)
        }

        canvas.drawRoundRect(
            rectF, round, round, paint
        )

        return true
    }

    /**
     * Maps a 0 to 1 fraction onto the 0 to 255 alpha range with truncation, e.g. 0.5 becomes 127
     * and 0.1 becomes 25.
     */
    private fun setPaintAlpha(paint: Paint, alpha: Float) {
        val scaledAlpha = (255 * alpha).toInt()
        paint.alpha = scaledAlpha
    }

    override fun drawDayContent(
        canvas: Canvas,
        day: CalendarDay,
        x: Int,
        y: Int,
        isToday: Boolean,
        isSelected: Boolean,
    ) {
        val offset = cellSize / 2
        val cx = x + offset
        val cy = y + cellHeight / 2

        // The day number sits a sixth of the cell height above y. With cellHeight 120, it is drawn
        // at y - 20 + dayTextBaseline and the lunar text at y + 12 + dayTextBaseline.
        val top = y - cellHeight / 6
        // The alpha here is set after the color, so today's square is painted again at half
        // opacity over what drawBackground drew.
        if (day.isCurrentDay()) {
            val cellSize = cellSize
            val halfWidth = cellSize / 2
            val halfHeight = cellSize / 2
            val rectF = RectF(
                (cx - halfWidth).toFloat(), (cy - halfHeight).toFloat(),
                (cx - halfWidth + cellSize).toFloat(), (cy - halfHeight + cellSize.toFloat())
            )

            val paint = Paint().apply {
                style = Paint.Style.FILL
                if (isSelected) {
                    color = ContextCompat.getColor(getContext(), backgroundColorRes)
                } else {
                    color = ContextCompat.getColor(getContext(), backgroundColorRes)
                }
                setPaintAlpha(this,0.5f)
            }
            val round= dpToPx(context!!, 8F).toFloat()

            canvas.drawRoundRect(
                rectF, round, round, paint
            )
        }

        // 标记角标
        if (isToday) {
            // Logs the scheme, month, day and current-month flag of the cell.
            LogUtils.e(
                TextDecoder.decode(byteArrayOf(), 145) + day.getScheme() +
                    StringDecoder.decode(byteArrayOf(), 233) + day.getMonth() +
                    "" + day.getDay() + TextDecoder.decode(byteArrayOf(), 42) + day.isCurrentMonth()
            )
            textPaint.color = resources.getColor(R.color.jfc)

            // In the current month the badge takes the day's own scheme color. Otherwise the color
            // is picked by comparing the scheme text with two decoded values, with a third color
            // as fallback.
            if (day.isCurrentMonth()) {
                dayTextPaint.setColor(day.getSchemeColor())
            } else {
                if (day.getScheme() == StringDecoder.decode(byteArrayOf(), 98)){
                    dayTextPaint.setColor(resources.getColor(R.color.yjh))
                } else if (day.getScheme() == TextDecoder.decode(byteArrayOf(), 154)){
                    dayTextPaint.setColor(resources.getColor(R.color.z1r))
                } else {
                    dayTextPaint.setColor(resources.getColor(R.color.ejq))
                }
            }



            //角标圆形背景
            canvas.drawCircle(
                x + cellSize - padding - circleRadius / 2,  // 圆心向左偏移（否则圆一半会被裁掉）
                y + padding + circleRadius,       // 垂直方向放在顶部留空之下
                circleRadius, dayTextPaint
            )

            // The text starts one radius left of the right padding, and a null scheme draws as an
            // empty string.
            canvas.drawText(
                day.getScheme().orEmpty(), x + cellSize - padding - circleRadius, y + padding + badgeBaseline,
                textPaint
            )
        }

        // Assigning a color also replaces its alpha, so the alpha set below for an earlier cell is
        // cleared here.
        headerPaint.color = resources.getColor(R.color.lr1)
        datePaint.color = resources.getColor(R.color.fum)
        lunPaint.color = resources.getColor(R.color.u7o)
        festivalPaint.color = resources.getColor(R.color.yt3)


        // Highlighted days show the header in the background color at full alpha and the date
        // paint at half alpha.
        if (day.isHighlighted()){
            headerPaint.color = resources.getColor(backgroundColorRes)
            setPaintAlpha(headerPaint,1.0f)
            datePaint.color = resources.getColor(backgroundColorRes)
            setPaintAlpha(datePaint,0.5f)
            lunPaint.color = resources.getColor(R.color.tw5)
            festivalPaint.color = resources.getColor(R.color.pjo)
        }
        // Any solar festival, lunar festival or solar term switches the lunar and festival paints
        // to the background color. The two alpha calls here act on the header and date paints.
        if (!TextUtils.isEmpty(day.getSolarFestival()) || !TextUtils.isEmpty(day.getLunarFestival()) || !TextUtils.isEmpty(day.getSolarTerm())){
            lunPaint.color = resources.getColor(backgroundColorRes)
            setPaintAlpha(headerPaint,1.0f)
            festivalPaint.color = resources.getColor(backgroundColorRes)
            setPaintAlpha(datePaint,0.5f)
        }
        // Today always uses the selected paints. A selected day uses the header and lunar paints
        // whatever its month. Otherwise, days outside the current month fall back to the date and
        // festival paints.
        if (isSelected) {
            canvas.drawText(
                day.getDay().toString(), cx.toFloat(),
                top + dayTextBaseline,
                if (day.isCurrentDay()) selectedPaint else headerPaint
            )
            canvas.drawText(day.getLunar(), cx.toFloat(),
                y + cellHeight / 10 + dayTextBaseline,
                if (day.isCurrentDay()) selectedLunPaint else lunPaint
            )
        } else {

            canvas.drawText(
                day.getDay().toString(), cx.toFloat(),
                top + dayTextBaseline,
                if (day.isCurrentDay()) selectedPaint else if (day.isCurrentMonth()) headerPaint else datePaint
            )
            canvas.drawText(day.getLunar(), cx.toFloat(),
                y + cellHeight / 10 + dayTextBaseline,
                if (day.isCurrentDay()) selectedLunPaint else if (day.isCurrentMonth()) lunPaint else festivalPaint
            )
        }



    }

    /**
     * Nothing extra is drawn for any day.
     */
    override fun drawExtra(canvas: Canvas, day: CalendarDay, x: Int, y: Int) {

    }

}
