package app.weather.web

/** A place that the location web page reports through its JS bridge, in the page's JSON shape. */
data class WebLocation(val address: Address = Address()) {
    data class Address(
        val name: String = "",
        val province: String = "",
        val adcode: String = "",
        val location: Point = Point(),
    )

    /** The place's coordinates as one text value. */
    data class Point(val value: String = "")
}
