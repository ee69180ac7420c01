package app.net.client.core.manager

import app.resources.SystemPropertyReader

/** Reads the device's system properties by key (an empty string where a property is unset). */
object HttpManager {

    private val reader = SystemPropertyReader()

    fun getValue(key: String): String = reader.getSystemProperty(key)
}
