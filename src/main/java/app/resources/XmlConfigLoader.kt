/*
 * Reads a flat XML config, a root element whose direct children are name/text pairs, from a stream
 * that a subclass supplies (create supplies an app asset). allEntries loads on first use and logs
 * any failure, while loadEntries parses with XmlPullParser and then swaps in the list and a
 * name-keyed map under a lock. getValue only reads that map, so it returns empty strings until a
 * load has succeeded.
 */
package app.resources

import android.content.Context
import app.events2.AppContext
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.textguard.runtime.strings.TextDecoder
import java.io.InputStream
import java.io.InputStreamReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

abstract class XmlConfigLoader {
    data class XmlEntry(var name: String, var value: String)

    companion object {
        @JvmStatic
        fun create(assetPath: String, rootName: String): XmlConfigLoader =
            AssetConfigLoader(assetPath, rootName)
    }

    /**
     * An empty list stands for "not loaded", so allEntries retries loading on every call while it
     * stays empty.
     */
    private var entries: List<XmlEntry> =  mutableListOf()
    /**
     * With duplicate element names, the map keeps the last entry while the list keeps every entry.
     */
    private val entriesByKey: HashMap<String, XmlEntry> = HashMap(16)

    class AssetConfigLoader(
        private val assetPath: String,
        private val rootName: String
    ) : XmlConfigLoader() {
        override fun openStream() = context.assets.open(assetPath)
        override fun getRootName() = rootName
    }

    val context: Context get() = AppContext.getApplication()

    // Reads the direct children of the root element as name/text pairs.
    private fun parseEntries(parser: XmlPullParser): List<XmlEntry> {
        parser.require(XmlPullParser.START_TAG, null, getRootName())
        var active: XmlEntry? = null
        var entry: XmlEntry?
        val list = mutableListOf<XmlEntry>()
        // Parsing stops at the first end tag whose name matches the root name.
        while (parser.next() != XmlPullParser.END_TAG || parser.name != getRootName()) {
            when(parser.eventType) {
                XmlPullParser.START_TAG -> {
                    active?.let { skipSubtree(parser) }
                    entry = XmlEntry(parser.name, "")
                    active = entry
                }
                XmlPullParser.TEXT -> {
                    entry = active
                    if (entry != null) {
                        entry.value = parser.text ?: ""
                    }
                }
                // A child element with no text still gets added, with value "".
                XmlPullParser.END_TAG -> {
                    entry = active
                    if (entry != null) {
                        list.add(entry)
                    }
                    // Clearing active drops whitespace text between sibling elements, because TEXT
                    // is only stored while an entry is open.
                    active = null
                }
                else ->  continue
            }
        }
        return list
    }

    // Advances the parser past the current element and everything nested in it.
    private fun skipSubtree(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()
        var depth = 1
        // Depth counting, e.g. for <a><b/></a>: the loop starts at 1, goes to 2 at b's start tag,
        // back to 1 at b's end tag, and to 0 at a's end tag, leaving the parser on a's end tag.
        while (depth != 0) {
            var type = parser.next()
            if (type != XmlPullParser.END_TAG) {
                if (type == XmlPullParser.START_TAG) ++depth
            } else  --depth
        }
    }

    val allEntries: List<XmlEntry> get() {
        if (entries.isEmpty()) {
            try {
                loadEntries()
            } catch (e: Exception) {
                LogFacade.logFormatted(e, TextDecoder.decode(byteArrayOf(), 213) + getRootName() +  StringDecoder.decode(byteArrayOf(), 139))
            }
        }
        return entries
    }

    fun loadEntries() {
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setFeature(StringDecoder.decode(byteArrayOf(), 208), false)
        openStream().use { inputStream ->
            InputStreamReader(inputStream, StringDecoder.decode(byteArrayOf(), 153)).use { reader ->
                parser.setInput(reader)
                var eventType = parser.eventType
                // This skips prolog events up to the first start tag, which parseEntries then
                // requires to carry the root name.
                while (eventType != XmlPullParser.START_TAG) {
                    eventType = parser.next()
                }
                val list = parseEntries(parser)
                synchronized(this) {
                    entries = list
                    entriesByKey.clear()
                    for (item in list) {
                        entriesByKey[item.name] = item
                    }
                }
            }
        }
    }

    fun getValue(key: String): String {
        // A missing key and an empty value both give "".
        return entriesByKey.get(key)?.value ?: ""
    }

    abstract fun openStream(): InputStream

    abstract fun getRootName(): String
}
