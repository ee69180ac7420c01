package com.ljs.qsztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.util2.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's wiring: Robolectric reads the app's manifest and aapt's resource table, and the app's own code runs in it. */
@RunWith(RobolectricTestRunner.class)
public class BuildWiringTest {
    @Test
    public void manifestResourcesAndAppCodeRun() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("com.ljs.qsztq", context.getPackageName());
        assertEquals("Weather", context.getString(R.string.app_name));

        PrefsHelper.init(context);
        PrefsHelper.putString3("user.", "city", "Hangzhou");
        assertEquals("Hangzhou", PrefsHelper.getString("user.", "city", null));
        assertTrue(context.getSharedPreferences("StringDecoder#61", Context.MODE_PRIVATE).contains("user.city"));
    }
}
