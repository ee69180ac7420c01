/*
 * Wraps a metadata lookup as a Callable, so the read runs only when call() is invoked; subclasses
 * fix the key.
 */
package app.service.bridge

import android.content.Context
import app.events2.AppContext
import app.files.MetaDataReader
import java.util.concurrent.Callable

open class AdSource(
    private val context: Context = AppContext.getApplication(),
    private val fileName: String,
    private val defaultValue: String = ""
) : Callable<String> {

    override fun call(): String {
        val value = MetaDataReader.readMetaData(context, fileName, defaultValue)
        // A null read falls back to defaultValue.
        return value ?: defaultValue
    }
}
