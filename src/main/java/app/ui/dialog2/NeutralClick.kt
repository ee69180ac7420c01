/*
 * Adapts an optional lambda to ClickHandler; a null lambda makes clicks do nothing.
 */
package app.ui.dialog2

class NeutralClick(val function: (() -> Unit)?) : ClickHandler {
    override fun onClick() {
        function?.invoke()
    }
}
