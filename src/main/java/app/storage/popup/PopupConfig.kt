/*
 * Holds the mutable settings for one popup, including its click callback.
 */
package app.storage.popup

internal data class PopupConfig(
    var priority: Int = 0,
    var title: String = "",
    var message: String = "",
    var cancelable: Boolean = false,
    var buttonText: String = "",
    var onClick: () -> Unit = {}
)
