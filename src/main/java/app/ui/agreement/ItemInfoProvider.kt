/*
 * Turns a key into an ItemInfo built from bundled icon and string resources. The strings are read
 * through the application context each time the method is called. Three decoded keys each select a
 * fixed set of resources, and any other key gets an empty entry.
 */
package app.ui.agreement

import app.events2.AppContext
import app.text.crypto.StringDecoder
import com.ljs.qsztq.R

object ItemInfoProvider {
    fun getInfo(key: String): ItemInfo {
        // The application context must be set up before this runs, because every matching branch
        // reads its title and summary through it.
        val context = AppContext.getApplication()

        // Branches are checked from top to bottom against decoded strings, and the first equal one
        // wins. Every result, matched or not, carries the caller's key back unchanged.
        return when (key) {
            com.strings.codec.runtime.StringDecoder.decode(byteArrayOf(), 191) -> {
                ItemInfo(
                    icon = R.mipmap.ga5,
                    title = context.getString(R.string.nwi),
                    summary = context.getString(R.string.zp),
                    key = key
                )
            }
            StringDecoder.decode(byteArrayOf(), 77) -> {
                ItemInfo(
                    icon = R.drawable.lcm,
                    title = context.getString(R.string.v9d),
                    summary = context.getString(R.string.nv_),
                    key = key
                )
            }
            StringDecoder.decode(byteArrayOf(), 72) -> {
                ItemInfo(
                    icon = R.drawable.pq4,
                    title = context.getString(R.string.pk1),
                    summary = context.getString(R.string.ykd),
                    key = key
                )
            }
            else -> {
                // An unmatched key still returns a non-null ItemInfo, with icon 0 and a blank
                // title and summary. Callers must treat icon 0 as having no image rather than as a
                // resource.
                ItemInfo(
                    icon = 0,
                    title = "",
                    summary = "",
                    key = key
                )
            }
        }
    }
}
