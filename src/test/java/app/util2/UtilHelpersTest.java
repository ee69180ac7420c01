package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text, image and string helpers of app.util2, on plain input. */
@RunWith(RobolectricTestRunner.class)
public class UtilHelpersTest {

    @Test
    public void aResourceOfSeveralLinesKeepsItsLines() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String expected;
        try (InputStream in = context.getClass().getClassLoader().getResourceAsStream("robolectric.properties")) {
            expected = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        assertEquals(expected, AssetFileResolver.readResourceText("robolectric.properties", context));
    }

    @Test
    public void aFailedDownloadAfterAnEarlierOneGivesNoBitmap() {
        BitmapUtil.storeBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); // an earlier download's image

        assertNull(BitmapUtil.downloadBitmap("http://127.0.0.1:1/missing.png"));
    }

    @Test
    public void aStringWithoutTheSeparatorComesBackWhole() {
        assertEquals("plain", DeviceUtils.substringBefore("plain"));
    }
}
