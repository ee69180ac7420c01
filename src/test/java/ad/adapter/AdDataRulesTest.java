package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules that every ad of the ad layer follows, whatever network loads it. */
@RunWith(RobolectricTestRunner.class)
public class AdDataRulesTest {
    private final List<String> told = new ArrayList<>();

    @Before
    public void listen() {
        AdData.setStateListener(new AdData.StateListener() {
            @Override public void changeStatus(AdData ad) { told.add("status " + ad.getStatusText()); }
            @Override public void onLoadEnd(int code, String adUnitId, AdData ad) { told.add("loaded " + adUnitId); }
            @Override public void onLoadFail(AdData ad, ReportPayload error) { told.add("load failed " + error.eventId); }
            @Override public void onShow(AdData ad) { told.add("shown"); }
            @Override public void openFail(AdData ad, ReportPayload error) { told.add("open failed"); }
            @Override public void onClicked(AdData ad) { told.add("clicked"); }
            @Override public void onADReward(AdData ad) { told.add("reward"); }
            @Override public void openSuccess(AdData ad) { told.add("finished"); }
        });
    }

    @After
    public void stopListening() {
        AdData.setStateListener(null);
    }

    private static AdData ad(String json) {
        AdData ad = new AdData();
        assertTrue(ad.parse(json));
        return ad;
    }

    @Test
    public void anAdGoesFromLoadedToShownToClosedAndIsToldOnceEach() {
        AdData ad = ad("{\"place\":\"home_banner\",\"type\":\"banner\"}");
        final int[] nativeClosed = {0};
        ad.setNativeCloseCallback(() -> nativeClosed[0]++);

        ad.onAdLoaded();
        ad.notifyLoaded();
        ad.onAdShow();
        ad.onExposed();
        ad.onAdClicked();
        ad.onAdClose();
        ad.onClosed();

        assertEquals(List.of("status loaded", "loaded home_banner", "status shown", "shown",
                "status clicked", "clicked", "status closed"), told);
        assertEquals(1, nativeClosed[0]);
        assertTrue(ad.getState() >= AdData.MAX_STATE);
    }

    @Test
    public void aFailedLoadIsReportedWithItsCodeAndReason() {
        AdData ad = ad("{\"place\":\"splash\"}");
        ad.onLoadFail("5004", "no ad");
        assertEquals(List.of("status failed", "load failed 5004"), told);
        assertEquals("no ad", ad.getReportPayload().pageUrl);
    }

    @Test
    public void theRewardIsGrantedOnlyOnce() {
        AdData ad = ad("{\"place\":\"reward\"}");
        ad.onRewardVerified();
        ad.notifyRewardVerified();
        ad.markRewardVerified(true);
        assertEquals(1, told.stream().filter("reward"::equals).count());
        assertTrue(ad.isRewardVerified());
    }

    @Test
    public void aLoadWithADelayIsDispatchedOnceTheDelayHasPassed() {
        BaseAdAdapter adapter = new BaseAdAdapter() {
            @Override public String getName() { return "network"; }
            @Override public void checkAD(AdData request) { }
        };
        adapter.setDelayLoadAdTime(1);
        AdData ad = ad("{\"place\":\"home_banner\",\"type\":\"banner\"}");
        adapter.loadAD(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the formats the adapter dispatches on are hidden strings: under their stand-ins the dispatch fails the load
        assertEquals(AdData.FAIL, ad.getState());
    }

    @Test
    public void aBidWinsAtTheFloorPriceAndLosesBelowIt() {
        List<String> bids = new ArrayList<>();
        AdData.BidCallback callback = new AdData.BidCallback() {
            @Override public void onWin() { bids.add("win"); }
            @Override public void onFail() { bids.add("lose"); }
        };
        AdData winner = ad("{\"bidding\":\"1\",\"floor\":\"100\"}");
        winner.setBidCallback(callback);
        winner.submitBid(100);
        AdData loser = ad("{\"bidding\":\"1\",\"floor\":\"100\"}");
        loser.submitBid(99);
        loser.setBidCallback(callback);
        assertEquals(List.of("win", "lose"), bids);
        assertTrue(winner.isBidding());
    }
}
