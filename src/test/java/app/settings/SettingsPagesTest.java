/*
 * Opens each settings page through RouterCore by its route path, hosts it in a fresh
 * AppCompatActivity, and checks one switch preference on it against SettingsStore. setUp
 * initializes MMKV and the route table; open builds the page, attaches it and finds the switch by
 * its key. The single test clicks each switch, checks that the store changed, and reopens the page
 * to see the stored value read back. Values written earlier in the test stay visible to later
 * opens, because every open reads the same store.
 */
package app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.test.core.app.ApplicationProvider;

import app.router.core.RouterCore;
import app.storage.SettingsStore;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings pages, opened by their route paths: each switch shows the stored value and stores what the user sets. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // MMKV has to be initialized before anything opens an instance; RouterCore.init then adds
        // the route table that open looks pages up in.
        MMKV.initialize(app);
        RouterCore.init(app);
    }

    private SwitchPreferenceCompat open(String path, String key) {
        // With no context, navigation() returns the routed object rather than starting anything;
        // the cast throws if the path routes to something other than a Fragment.
        Fragment page = (Fragment) RouterCore.getInstance().build(path).navigation();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, since AppCompat views need an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        // commitNow attaches the page synchronously, so its preferences exist when findPreference
        // runs; an unknown key gives null, which a caller would hit as a NullPointerException.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return ((PreferenceFragmentCompat) page).findPreference(key);
    }

    @Test
    public void switchesStoreAndShowTheirSettings() {
        SettingsStore store = SettingsStore.Companion.getInstance();

        SwitchPreferenceCompat notify = open("/open/fragment/setting/more_card", "StringDecoder#168");
        assertFalse(notify.isChecked());
        notify.performClick();
        assertTrue(store.isNotifyEnabled());
        // A second open builds a new page, so a checked switch here shows the value came from the
        // store, not from the first page's views.
        assertTrue(open("/open/fragment/setting/more_card", "StringDecoder#168").isChecked());

        SwitchPreferenceCompat night = open("/open/fragment/setting/more_lcs", "StringDecoder#85");
        assertFalse(night.isChecked());
        night.performClick();
        assertTrue(store.isNightMode());

        // the notice and membership switches of one page keep separate values
        SwitchPreferenceCompat vip = open("/open/fragment/openSetting", "StringDecoder#190");
        assertFalse(vip.isChecked());
        vip.performClick();
        assertTrue(store.isVip());
        assertFalse(store.isNotified());
        assertFalse(open("/open/fragment/openSetting", "TextDecoder#242").isChecked());

        // the settings page's switches store the time they were turned on and show on within a day of it
        SwitchPreferenceCompat clean = open("/open/fragment/setting", "TextDecoder#79");
        assertFalse(clean.isChecked());
        clean.performClick();
        // The stored value is a time in milliseconds, not a flag: it must fall within the last
        // minute, e.g. a click at t read back at t + 5 ms gives 5 < 60000.
        assertTrue(System.currentTimeMillis() - store.getLastPromptTime() < 60_000);
        assertTrue(open("/open/fragment/setting", "TextDecoder#79").isChecked());
        // The click on TextDecoder#79 did not turn on the switch keyed TextDecoder#1 on the same
        // page.
        assertFalse(open("/open/fragment/setting", "TextDecoder#1").isChecked());
    }
}
