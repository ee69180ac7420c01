package app.ad.price;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.codec.text.strings.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.PrefsUtil;

/** The daily reset of the ad count, with no reset stored yet. */
@RunWith(RobolectricTestRunner.class)
public class BoxAdUtilTest {

    @After
    public void tearDown() {
        PrefsUtil.clear(); // the prefs store outlives the test
    }

    @Test
    public void aDayAfterTheLastResetTheDailyCountStartsAgain() {
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 189), 5);

        BoxAdUtil.resetDailyLimit();

        assertEquals(0, PrefsUtil.getInt2(StringDecoder.decode(new byte[]{}, 189), -1));
    }
}
