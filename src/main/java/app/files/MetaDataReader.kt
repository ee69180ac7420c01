/*
 * Reads string values from the app's manifest meta-data and remembers each value it finds in an
 * in-memory map keyed by name, so repeat lookups skip the package manager.
 */
package app.files

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

import java.util.HashMap

object MetaDataReader {
    private val cache = HashMap<String,String>(8)
    private fun getCached(key: String): String? {
        return cache[key]
    }

    fun getMetaDataOrDefault(context: Context, key: String, default: String = ""): String {
        return readMetaData(context, key, default) ?: default
    }

    fun readMetaData(
        context: Context,
        key: String,
        default: String?
    ): String? {
        val cached = this.getCached(key)
        // A cached value wins over both the manifest and any default passed in later.
        if (cached != null) return cached
        try {
            // Read the value from the application's manifest meta-data
            val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName,
                PackageManager.GET_META_DATA)
            val metaData: Bundle? = ai.metaData
            if (metaData != null) {
                // Any stored type is turned into text with toString, so an integer 5 comes back as
                // "5"; keys absent from the manifest are never cached and are looked up again on
                // each call.
                val o = metaData[key]
                val value: String? = o?.toString()
                if (value != null) {
                    cache[key] = value
                    return value
                }
            }
        }
        catch (e: Exception) { e.printStackTrace() }
        return default
    }
}
