/*
 * Plain value type pairing a drawable resource id with its display title.
 */
package app.ui.agreement

data class MenuItem(val iconRes: Int, val title: String)
