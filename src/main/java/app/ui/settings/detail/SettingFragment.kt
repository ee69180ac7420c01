/*
 * Shows a routed preference screen with two switches driven by stored timestamps and two
 * checkboxes that open other screens. Each switch reads as on when its stored millisecond value
 * lies within 24 hours of now. Turning a switch on stores the current time, and turning it off
 * stores 0; either way an event is sent to EventTracker. Both checkboxes pass their clicks to
 * onPreferenceClick, which picks a navigateTo target by comparing the clicked key with decoded
 * strings. Keys and titles are decoded on demand rather than stored.
 */
package app.ui.settings.detail

import android.os.Bundle
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.cache.util.EventTracker
import app.common.text.codec.TextDecoder
import app.permission.navigateTo
import app.storage.SettingsStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.ljs.qsztq.R
import com.textguard.runtime.decode.StringDecoder
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@Route(path = "/open/fragment/setting")
class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
    /**
     * The second branch of onPreferenceClick makes the same decode call as this key, which is how
     * the auto-update checkbox reaches that branch.
     */
    private val autoUpdateKey: String get() = TextDecoder.decode(byteArrayOf(), 8)
    private val notifyKey: String get() = TextDecoder.decode(byteArrayOf(), 1)
    private val cleanKey: String get() = TextDecoder.decode(byteArrayOf(), 79)
    private val clickKey: String get() = TextDecoder.decode(byteArrayOf(), 93)


    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        activity?.run { title = StringDecoder.decode(byteArrayOf(), 143) }
        EventTracker.onMessage(TextDecoder.decode(byteArrayOf(), 21))
    }


    companion object {
        @JvmField
        val keyName: String = TextDecoder.decode(byteArrayOf(), 57)

        @JvmStatic
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        addPreferencesFromResource(R.xml.af6)
        // A switch shows as on while its stored time lies within the last 24 hours
        findPreference<SwitchPreferenceCompat>(cleanKey)?.apply {
            // The window is 86,400,000 ms; abs means a stored time in the future also counts. A
            // stored 0 differs from now by the whole epoch time, so the switch shows as off.
            isChecked = (abs(System.currentTimeMillis() - SettingsStore.instance.getLastPromptTime()) <= TimeUnit.HOURS.toMillis(24L))
        }?.setOnPreferenceClickListener { preference ->
            val isChecked = (preference as SwitchPreferenceCompat).isChecked
            if (isChecked) {
                // Storing now keeps the switch on for the next 24 hours, while storing 0 below
                // makes it read as off on the next load.
                SettingsStore.instance.setLastPromptTime(System.currentTimeMillis())
                EventTracker.onMessage(StringDecoder.decode(byteArrayOf(), 190))
            } else {
                SettingsStore.instance.setLastPromptTime(0L)
                EventTracker.onMessage(TextDecoder.decode(byteArrayOf(), 39))
            }
            false
        }

        // The fragment itself handles this checkbox's clicks in onPreferenceClick.
        findPreference<CheckBoxPreference>(clickKey)?.setOnPreferenceClickListener(this)

        findPreference<SwitchPreferenceCompat>(notifyKey)?.apply {
            // The session timeout value is read as a timestamp and put through the same 24-hour
            // test as the switch above.
            isChecked = abs(System.currentTimeMillis() - SettingsStore.instance.getSessionTimeout()) <= TimeUnit.HOURS.toMillis(24L)
        }?.setOnPreferenceClickListener { preference ->
            if ((preference as SwitchPreferenceCompat).isChecked) {
                SettingsStore.instance.setSessionTimeout(System.currentTimeMillis())
                EventTracker.onMessage(StringDecoder.decode(byteArrayOf(), 131))
            } else {
                SettingsStore.instance.setSessionTimeout(0L)
                EventTracker.onMessage(StringDecoder.decode(byteArrayOf(), 234))
            }
            false
        }

        findPreference<CheckBoxPreference>(autoUpdateKey)?.setOnPreferenceClickListener(this)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // The branches are checked in order, and the first match wins; a key that matches neither
        // does nothing.
        when (preference.key) {
            TextDecoder.decode(byteArrayOf(), 209) -> {
                // Navigation is skipped when the fragment has no context, for example after it has
                // been detached.
                context?.run {
                    navigateTo(
                            this,
                            TextDecoder.decode(byteArrayOf(), 0),
                            StringDecoder.decode(byteArrayOf(), 167),
                    )
                }
            }
            TextDecoder.decode(byteArrayOf(), 8) -> {
                context?.run {
                    navigateTo(
                            this,
                            TextDecoder.decode(byteArrayOf(), 137),
                            TextDecoder.decode(byteArrayOf(), 99),
                    )
                }
            }
        }
        // Returning false leaves the click unconsumed, for both matched and unmatched keys.
        return false
    }
}
