/*
 * Shows a dialog built in code: a centred vertical column with a spinner above a message.
 * showMessage sets the text and opens the dialog if it is not already showing, while update
 * changes only the text. setBlocked records the flag and also turns cancelling off, and hide
 * respects the flag.
 */
package app.ui.popup

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and a message; while blocked it cannot be cancelled. */
class LoadingPopup(context: Context) : Dialog(context) {
    private val messageView = TextView(context)
    private var blocked = false

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Converts 16 density-independent pixels to physical pixels. For example, at density
            // 2.0 this gives 32, with any fraction dropped by toInt.
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            addView(ProgressBar(context))
            addView(messageView)
        })
    }

    fun showMessage(message: String?) {
        messageView.text = message
        if (!isShowing) show()
    }

    fun update(message: String?) {
        messageView.text = message
    }

    fun isBlocked(): Boolean = blocked

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
        setCancelable(!blocked)
    }

    override fun hide() {
        // While the popup is blocked, hide does nothing, but calling dismiss directly still closes
        // it.
        if (!blocked && isShowing) dismiss()
    }
}
