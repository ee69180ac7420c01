/*
 * Shows a routed preference screen that binds two switches to flags kept in SettingsStore. When
 * onCreatePreferences runs, it loads the XML screen, reads each flag into its switch, and attaches
 * a listener that writes the switch's new checked state back to the store. When the host activity
 * is created, its title is set and an event is sent to EventTracker. The preference keys are
 * getters, so they are computed again each time they are read.
 */
package app.ui.about

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.cache.util.EventTracker
import app.common.text.codec.TextDecoder
import app.storage.SettingsStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.ljs.qsztq.R
import com.textguard.runtime.decode.StringDecoder

@Route(path = "/open/fragment/openSetting")
class OpenSettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    /**
     * Being a getter rather than a stored value, this decode runs on every access.
     */
    private val notifyKey: String get() = TextDecoder.decode(byteArrayOf(), 242)
    private val vipKey: String get() = StringDecoder.decode(byteArrayOf(), 190)

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The title is only set while the fragment is attached to an activity.
        activity?.run { title = TextDecoder.decode(byteArrayOf(), 69) }
        EventTracker.onMessage(TextDecoder.decode(byteArrayOf(), 243))
    }


    companion object {
        @JvmField
        val keyName: String = StringDecoder.decode(byteArrayOf(), 122)

        @JvmStatic
        fun newInstance(): OpenSettingFragment {
            return OpenSettingFragment()
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        addPreferencesFromResource(R.xml.wkr)
        // If no switch has this key, the safe-call chain skips both the initial state and the
        // listener.
        findPreference<SwitchPreferenceCompat>(notifyKey)?.apply {
            isChecked = SettingsStore.instance.isNotified()
        }?.setOnPreferenceClickListener { preference ->
            val isChecked = (preference as SwitchPreferenceCompat).isChecked
            SettingsStore.instance.setNotified(isChecked)
            // Returning false leaves the click unconsumed.
            false
        }

        findPreference<SwitchPreferenceCompat>(vipKey)?.apply {
            isChecked = SettingsStore.instance.isVip()
        }?.setOnPreferenceClickListener { preference ->
            val isChecked = (preference as SwitchPreferenceCompat).isChecked
            SettingsStore.instance.setVip(isChecked)
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }
}
