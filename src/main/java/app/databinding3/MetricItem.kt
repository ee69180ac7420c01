/*
 * Holds the four display strings of one metric grid cell.
 */
package app.databinding3

data class MetricItem(
    val title: String,
    val value: String,
    val range: String,
    val level: String
)
