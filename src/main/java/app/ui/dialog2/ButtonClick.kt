/*
 * Adapts an optional lambda to ClickListener; a null lambda makes clicks do nothing.
 */
package app.ui.dialog2

class ButtonClick(val function: (() -> Unit)?) : ClickListener {
    override fun onClick() {
        function?.invoke()
    }
}
