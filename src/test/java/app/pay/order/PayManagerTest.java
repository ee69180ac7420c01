package app.pay.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;
import com.text.codec.util.StringCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.callback.ActivityLifecycleAdapter;
import app.stats.SdkManager;
import com.veldalor.ConfigModuleRegistry;
import app.util2.PrefsUtil;

/** Pay: the plug-in joined at the app's start, an order without a pay channel stays unpaid, the age-tier limits. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private Application application;

    @Before
    public void setUp() {
        application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(application);
        SdkManager.sharedInstance().applicationAttachBaseContext(application, application);
    }

    @After
    public void tearDown() {
        PrefsUtil.clear(); // the prefs store outlives the test: leave none of the pay keys behind
    }

    private static void setAgeTier(String tier) {
        PrefsUtil.remove2(app.text.crypto.StringDecoder.decode(new byte[]{}, 162));
        PrefsUtil.putString2(StringCodec.decode(new byte[]{}, 123), tier);
    }

    @Test
    public void anOrderWithNoPayChannelEndsUnpaid() {
        // the pay plug-in's table, as ModuleBootstrap hands it to the app's lifecycle at the start
        Object lifecycle = new ConfigModuleRegistry().getMap().get(ActivityLifecycleAdapter.class).get(0);
        assertTrue(lifecycle instanceof AppLifecycleImpl);
        setAgeTier("18");
        PayOptions order = new PayOptions();
        order.setAmount(600);
        order.setSortOrder(600);
        order.setPayType(13);
        PayManager.getInstance7().channelConfig = new QuotaManager("test_quota_" + System.nanoTime());

        PayManager.getInstance7().startPay(order);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, order.getResultCode());
        assertEquals(0, PayManager.getInstance7().getChannelCount());
    }

    @Test
    public void onlyAPaidOrderCountsTowardsTheTierLimits() {
        QuotaManager quota = new QuotaManager("test_quota_" + System.nanoTime());
        PayManager.getInstance7().channelConfig = quota;
        setAgeTier("10");

        assertTrue(quota.checkQuota(5001));   // one pay over 50.00 under tier 16
        assertFalse(quota.checkQuota(5000));

        PayOptions unpaid = new PayOptions();
        unpaid.setSortOrder(5000);
        unpaid.setResultCode(1);
        new TestChannel().onPayFinish(unpaid);
        assertEquals(0, quota.getAmount());

        for (int i = 0; i < 3; i++) {
            PayOptions paid = new PayOptions();
            paid.setSortOrder(5000);
            paid.setResultCode(0);   // the test's own channel answers paid
            new TestChannel().onPayFinish(paid);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, quota.getAmount());
        assertFalse(quota.checkQuota(5000));  // 200.00 a month under tier 16
        assertTrue(quota.checkQuota(5001));
    }

    @Test
    public void theTierDecidesTheCaps() {
        QuotaManager quota = new QuotaManager("test_quota_" + System.nanoTime());
        setAgeTier("7");
        assertTrue(quota.checkQuota(1));       // under 8: no pay at all

        quota = new QuotaManager("test_quota_" + System.nanoTime());
        setAgeTier("17");
        assertFalse(quota.checkQuota(10000));  // 16 to 17: 100.00 a pay
        assertTrue(quota.checkQuota(10001));

        quota = new QuotaManager("test_quota_" + System.nanoTime());
        setAgeTier("18");
        assertFalse(quota.checkQuota(50000));  // adults: no cap
    }

    /** A channel of the test's own: it hands back whatever result the test set. */
    private static class TestChannel extends BasePayChannel {
        @Override public int getPayType() { return 5; }
        @Override public int getPayAttribute() { return 2; }
        @Override public String getFeeInfoFileName() { return ""; }
        @Override public boolean init(Context context) { return false; }
        @Override public void pay(Activity activity, PayOptions payOptions) { onPayFinish(payOptions); }
    }
}
