/*
 * Holds one request's settings: a key, an optional lifecycle owner, several optional AdView
 * references, counters, a CardItem and a lazily created map of extra strings. As a data class, its
 * generated equals, hashCode and copy use only the five constructor properties and ignore every
 * field declared in the body.
 */
package app.filter

import androidx.lifecycle.LifecycleOwner
import app.ads.sdk.ui.view.banner.AdView
import app.card.model.CardItem
import com.OooO.ooo.o.Oooo

data class RequestConfig(
    val key: String,
    var owner: LifecycleOwner? = null,
    var baseRef: AdView? = null,
    var timestamp: Long = 0,
    var version: Int = 0,
) {

    var primaryRef: AdView? = null
    var secondaryRef: AdView? = null
    var fallbackRef: AdView? = null
    var label: String = ""
    var revision: Int = 0
    var priority: Int = 0
    var provider: CardItem? = null//卡片对象
    var attempts: Int = 0
    var extras: HashMap<String, String>? = null//参数

    // Stores both values under fixed keys
    fun putExtra(key: String, value: String){
        // The map is created on first use, so extras stays null until putExtra is first called.
        if(extras==null)extras = HashMap()
        extras?.put(Oooo.OooOOoo(byteArrayOf(), 198), key)
        extras?.put(Oooo.OooOOoo(byteArrayOf(), 4), value)
    }
    override fun toString(): String {
        // Reports owner and baseRef only as true/false presence, and leaves out primaryRef,
        // secondaryRef, fallbackRef, priority, attempts, provider and extras.
        return ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 251) + key +
                Oooo.OooOOoo(byteArrayOf(), 230) + (owner != null) +
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 115) + (baseRef != null) +
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 53) + timestamp +
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 171) + version +
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 113) + label +
                ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo.OooOOoo(byteArrayOf(), 111) + revision + ')'
    }
}
