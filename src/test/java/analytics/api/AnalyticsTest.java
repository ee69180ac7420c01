package analytics.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
        analytics.event("attribution", data);
        assertEquals(List.of("track=register"), pairs);

        List<String> started = new ArrayList<>();
        analytics.addPlatformChannel(platform -> started.add("early:" + platform));
        assertEquals(0, started.size());
        analytics.init();
        analytics.init();
        analytics.addPlatformChannel(platform -> started.add("late:" + platform));
        assertEquals(List.of("early:", "late:"), started);
    }
}
