/*
 * Describes one card: its constructor fixes the kind, texts, anchor view, index, tags and optional
 * icon, while mutable fields hold per-view state such as view type, position, click listener and
 * title. A lazily created map holds loose extras. The companion supplies the kind constants and
 * tag strings, which are decoded once when the companion is initialised.
 */
package app.card.model

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.livedata.ChildViewCollector
import app.text.crypto.StringDecoder
import com.textcodec.core.util.LibStringDecoder

/**
 * Being a data class, equals, hashCode and copy use only the constructor properties, so the var
 * fields and extras never affect equality.
 */
data class CardItem(
    val itemKind: Int,
    val caption   : String,
    val name  : String,
    val anchorView    : View,
    val index   : Int,
    val tags : List<String>?,
    val subtitle  : String,
    val label    : String,
    val icon     : Bitmap?
) {
    /**
     * Stays null until the first putExtra call, so items without extras never allocate a map.
     */
    private var extras: HashMap<String, Any>? = null
    var groupViews   : ChildViewCollector<ViewGroup, List<View>>? = null
    var viewType: Int = 0
    var position: Int = 0
    var clickListener: android.view.View.OnClickListener? = null
    var title: String = ""

    fun putExtra(key: String, value: Any) {
        // Creates the map on the first put; storing an existing key again replaces its old value.
        if (extras == null) extras = HashMap()
        extras!![key] = value
    }

    /**
     * Returns null both before any extra is stored and for an absent key, so callers cannot tell
     * those cases apart.
     */
    fun getExtra(key: String): Any? = extras?.get(key)

    override fun toString(): String {
        // Interleaves decoded separators with the constructor properties in declaration order; the
        // var fields and extras are left out.
        return LibStringDecoder.decode(byteArrayOf(), 118) + itemKind + LibStringDecoder.decode(byteArrayOf(), 56) + caption + StringDecoder.decode(byteArrayOf(), 120) + name + StringDecoder.decode(byteArrayOf(), 109) + anchorView + StringDecoder.decode(byteArrayOf(), 168) + index + LibStringDecoder.decode(byteArrayOf(), 114) + tags + StringDecoder.decode(byteArrayOf(), 41) + subtitle + LibStringDecoder.decode(byteArrayOf(), 136) + label + StringDecoder.decode(byteArrayOf(), 39) + icon + StringDecoder.decode(byteArrayOf(), 3)
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_VIDEO = 2
        const val TYPE_IMAGE = 3
        const val TYPE_TEXT = 4

        val TAG_ITEM  = StringDecoder.decode(byteArrayOf(), 127)
        val TAG_STATE = LibStringDecoder.decode(byteArrayOf(), 23)
        val TAG_DATA  = StringDecoder.decode(byteArrayOf(), 12)
        val TAG_EXTRA = LibStringDecoder.decode(byteArrayOf(), 187)
        val TAG_NAME  = StringDecoder.decode(byteArrayOf(), 21)
        val TAG_ICON  = StringDecoder.decode(byteArrayOf(), 206)
        val TAG_SUB   = LibStringDecoder.decode(byteArrayOf(), 41)
        val TAG_LINK  = LibStringDecoder.decode(byteArrayOf(), 29)
        val TAG_CLICK = StringDecoder.decode(byteArrayOf(), 26)
    }
}
