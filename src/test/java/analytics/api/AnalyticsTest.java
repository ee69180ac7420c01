/*
 * Checks two dispatchers. Analytics sends an event only to the listeners added under the event's
 * name, and runs platform channels once init has happened. AttributionManager passes a key to its
 * listener only if the key is in its allowed list, and it records a prefs flag for that key. Both
 * are process-wide singletons, so state set in one test carries over unless it is reset.
 */
package analytics.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util2.PrefsUtil;

/** The analytics fan-out: events reach the handlers of their name; platform channels wait for the start. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void eventsReachTheirHandlersAndChannelsStartWithTheAnalytics() {
        Analytics analytics = Analytics.getDefault();
        List<String> pairs = new ArrayList<>();
        analytics.addListener("attribution", (key, value) -> pairs.add(key + "=" + value));
        analytics.addListener("other", (key, value) -> pairs.add("other:" + key));
        HashMap<String, String> data = new HashMap<>();
        data.put("track", "register");
        // Only the "attribution" listener fires, once for the single map entry, as key=value.
        analytics.event("attribution", data);
        assertEquals(List.of("track=register"), pairs);

        List<String> started = new ArrayList<>();
        // A channel added before init waits until init runs it.
        analytics.addPlatformChannel(platform -> started.add("early:" + platform));
        assertEquals(0, started.size());
        analytics.init();
        // The second init runs the early channel no more; the late channel, added after init, runs
        // at once.
        analytics.init();
        analytics.addPlatformChannel(platform -> started.add("late:" + platform));
        assertEquals(List.of("early:", "late:"), started);
    }

    @After
    public void tearDown() {
        // Resets the shared singleton's allowed keys to a list naming only "none", so "register"
        // allowed here stays out of later tests.
        AttributionManager.getInstance().setAllowedKeys(new ArrayList<>(List.of("none")));
    }

    @Test
    public void attributionKeysReachTheListenerOnlyWhenAllowedAndAreMarked() {
        // MMKV is opened before onKeyReceived writes its flag for an allowed key.
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        AttributionManager attribution = AttributionManager.getInstance();
        List<String> told = new ArrayList<>();
        attribution.setListener((key, data) -> told.add(key + data));
        attribution.setAllowedKeys(new ArrayList<>(List.of("register")));
        HashMap<String, String> data = new HashMap<>();
        data.put("channel", "store");

        attribution.onKeyReceived("register", data);
        attribution.onKeyReceived("purchase", data);

        assertEquals(List.of("register{channel=store}"), told);
        // The allowed key is marked in prefs under the prefixed key; the refused "purchase" is
        // never marked.
        assertEquals(true, PrefsUtil.getBoolean2("TextDecoder#173register", false));
        assertEquals(false, PrefsUtil.getBoolean2("TextDecoder#173purchase", false));
        PrefsUtil.clear();
    }
}
