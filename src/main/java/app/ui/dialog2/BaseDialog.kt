package app.ui.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.app.text.codec.StringDecoder
import com.ljs.qsztq.R

/**
 * Base dialog class
 */
abstract class BaseDialog constructor(context: Context) : Dialog(context, R.style.uxe) {

    private val windowManager: WindowManager

    private val display: Display

    var inflater: LayoutInflater

    companion object {
        private const val widthRatio = 0.75f
        private const val heightRatio = 0f
    }

    init {
        windowManager = context.getSystemService(StringDecoder.decode(byteArrayOf(), 147)) as WindowManager
        display = windowManager.defaultDisplay
        inflater = LayoutInflater.from(context)
        val view = createContentView()
        setContentView(view!!)
    }

    override fun show() {
        showScaled(Companion.heightRatio, Companion.widthRatio)
    }

    /**
     * juste like show() ,but permit the diliag size set by ratio
     * ratioW=Dialog.Width/windows wide
     * ratioH=Dialog.Height/windwos height
     * if you do not need set height value please set ratioH=0
     */
    fun showScaled(ratioH: Float, ratioW: Float) {
        super.show()
        val windowDialog = this.window!!
        val windowParams: WindowManager.LayoutParams = windowDialog.attributes
        windowParams.width = (display.width * ratioW).toInt()
        if (ratioH != 0f) {
            windowParams.height = (display.height * ratioH).toInt()
        }
        this.window!!.attributes = windowParams
    }

    /**
     * @return The user interface component contents
     */
    abstract fun createContentView(): View?
}
