package app.resources

import android.annotation.SuppressLint
import android.content.Context

/** Reads the app's integer and boolean resources by name; a missing one reads as 0 or false. */
object ResourceReader {
    @SuppressLint("DiscouragedApi")
    private fun idOf(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun getIntResource(context: Context, name: String): Int {
        val id = idOf(context, name, "integer")
        return if (id == 0) 0 else context.resources.getInteger(id)
    }

    @JvmStatic
    fun getBooleanResource(context: Context, name: String): Boolean {
        val id = idOf(context, name, "bool")
        return id != 0 && context.resources.getBoolean(id)
    }
}
