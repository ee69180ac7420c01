package app.binding6

/** One day's row of the overview's two-day summary: its label, sky, temperature range and air quality. */
data class AppInfo(val label: String, val status: String, val range: String, val aqi: String)
