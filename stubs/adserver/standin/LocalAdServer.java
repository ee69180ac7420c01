// Stand-in for the ad networks' ad servers (GDT's and Baidu's here), which cannot be reached: it answers
// every ad request in-process. By default it has no ad (no fill); a run that asks for ads, by calling
// setFillWithTestAd(true) or with the system property adserver.fill=test, gets one local test ad per request.
// It keeps a log of the requests and of the events that the SDKs report (exposure, click, bidding result).
package adserver.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalAdServer {
    public static final String FILL_PROPERTY = "adserver.fill";

    private static volatile Boolean fillWithTestAd;
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

    private LocalAdServer() {
    }

    /** One ad as the server serves it. */
    public static final class TestAd {
        public final String network;
        public final String placement;
        public final String kind;
        public final String title;
        public final String description;
        public final String buttonText;
        public final int ecpm;

        TestAd(String network, String placement, String kind) {
            this.network = network;
            this.placement = placement;
            this.kind = kind;
            this.title = "Test ad";
            this.description = "A local test ad for " + network + " " + kind;
            this.buttonText = "Open";
            this.ecpm = 100;
        }
    }

    public static void setFillWithTestAd(boolean fill) {
        fillWithTestAd = fill;
    }

    public static boolean isFillingWithTestAd() {
        Boolean set = fillWithTestAd;
        return set != null ? set : "test".equals(System.getProperty(FILL_PROPERTY));
    }

    /** Answers one request: a test ad when the run asked for them, else null (no fill). */
    public static TestAd request(String network, String placement, String kind) {
        boolean fill = isFillingWithTestAd();
        LOG.add("request " + network + " " + kind + " " + placement + (fill ? " fill" : " no-fill"));
        return fill ? new TestAd(network, placement, kind) : null;
    }

    public static void report(TestAd ad, String event) {
        LOG.add(event + " " + ad.network + " " + ad.kind + " " + ad.placement);
    }

    /** What the server got so far, oldest first. */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    public static void clearLog() {
        LOG.clear();
    }
}
