/*
 * Helpers for inspecting Android views: reading a view's click listener by reflection, getting its
 * resource entry name, listing its ViewGroup ancestors, and setting or checking a Boolean tag
 * under one fixed id. observeEventThen links a callback to the ChannelHub singleton. If the event
 * is subscribed, the callback runs on pause or stop. Otherwise history is replayed and the
 * callback runs at once.
 */
package app.view.helper

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.cache.hub.ChannelHub
import app.filter.RequestConfig
import app.lifecycle.events.LifecycleLogger
import app.text.crypto.StringDecoder
import com.ljs.qsztq.R
import com.strings.codec.ByteStringCodec
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Reads View.mListenerInfo.mOnClickListener by reflection; null when it cannot be read.
fun getClickListener(view: View): View.OnClickListener? {
    var onClickListener: View.OnClickListener? = null
    try {
        // Two reflective reads: the first field comes from View, the second from the runtime class
        // of that value. A missing field or a null first value ends in the catch, which returns
        // null.
        val declaredField = View::class.java.getDeclaredField(StringDecoder.decode(byteArrayOf(), 0x03))
        declaredField.isAccessible = true
        val obj = declaredField.get(view)
        val declaredField2 = obj.javaClass.getDeclaredField(ByteStringCodec.decode(byteArrayOf(), 0x91))
        declaredField2.isAccessible = true
        val obj2 = declaredField2.get(obj)
        if (obj2 is View.OnClickListener) {
            onClickListener = obj2
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return onClickListener
}

fun getResourceName(view: View): String {
    val resources = view.context.resources
    return try {
        // Throws for NO_ID or unknown ids, giving the fallback string instead.
        resources.getResourceEntryName(view.id)
    } catch (e: Exception) {
        StringDecoder.decode(byteArrayOf(), 0x83)
    }
}

fun observeEventThen(owner: LifecycleOwner, eventName: String, callback: () -> Unit) {
    if (ChannelHub.instance.isSubscribed(eventName)) {
        ChannelHub.instance.announceJoin(owner, eventName, object : LifecycleLogger() {
            override fun onPause(config: RequestConfig) {
                // Launched on MainScope, so it runs later, and may run twice if both pause and
                // stop fire.
                MainScope().launch { callback() }
            }

            override fun onStop(config: RequestConfig) {
                MainScope().launch { callback() }
            }
        })
    } else {
        ChannelHub.instance.replayHistory(owner, eventName, LifecycleLogger())
        callback() // 如果当前未订阅，立即执行回调
    }
}

fun getAncestorGroups(currentView: View): List<ViewGroup> {
    val list = mutableListOf<ViewGroup>()
    // The safe cast ends the walk at the first non-ViewGroup parent. The list is ordered nearest
    // parent first.
    var parent = currentView.parent as? ViewGroup
    while (parent != null) {
        list.add(parent)
        parent = parent.parent as? ViewGroup
    }
    return list
}

fun markTagged(view: View) {
    view.setTag(R.id.hbu, true)
}

fun isTagged(view: View): Boolean {
    val tag = view.getTag(R.id.hbu)
    // A missing or non-Boolean tag gives false.
    return tag is Boolean && tag
}
