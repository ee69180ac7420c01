/*
 * Shows a preference screen from an XML resource and binds one switch in it to the notify flag in
 * SettingsStore. On creation the switch is found by key, set to the stored value and given a click
 * handler that writes the new state back and logs an on or off event. The host activity's title is
 * replaced once it exists, and a lazy map of view lookups is emptied whenever the fragment's view
 * is destroyed.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.cache.util.EventTracker
import app.storage.SettingsStore
import app.text.crypto.codec.impl.TextDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.guard.strings.codec.StringDecoder
import com.ljs.qsztq.R

@Route(path = "/open/fragment/setting/more_card")
class MoreCardFragment : PreferenceFragmentCompat() {

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.ozw)
        val button = findPreference<SwitchPreferenceCompat>(StringDecoder.decode(byteArrayOf(), 168))
        button?.apply {
            isChecked = SettingsStore.instance.isNotifyEnabled()
            setOnPreferenceClickListener { onSwitchChanged(button, it) }
        }
    }

    companion object {

        @JvmField
        val encodedKey: String = StringDecoder.decode(byteArrayOf(), 142)

        @JvmStatic
        fun newInstance(): MoreCardFragment {
            return MoreCardFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            title = StringDecoder.decode(byteArrayOf(), 204)
        }
    }

    // Stores the new switch state and reports it; returning false leaves the click to the preference.
    private fun onSwitchChanged(button: SwitchPreferenceCompat, preference: Preference): Boolean {
        // The switch toggles itself before its click listener runs, so this is the state the user
        // just chose.
        val status = button.isChecked
        SettingsStore.instance.setNotifyEnabled(status)
        if (status) {
            EventTracker.trackMessage(StringDecoder.decode(byteArrayOf(), 138))
        } else {
            EventTracker.trackMessage(TextDecoder.decode(byteArrayOf(), 177))
        }
        return false
    }

    fun findCachedView(id: Int): View? {
        // Only found views are stored, so a miss, or a call made before the view exists, is
        // retried on the next lookup.
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
