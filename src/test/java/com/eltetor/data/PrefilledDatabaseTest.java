/*
 * Opens the PrefilledDatabase singleton for the Robolectric application, reads one city by its
 * pinyin, and checks that getInstance keeps returning the same object.
 */
package com.eltetor.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city database opens from the shipped file (R.raw.zft) and passes Room's identity check. */
@RunWith(RobolectricTestRunner.class)
public class PrefilledDatabaseTest {
    @Test
    public void opensTheShippedCities() {
        Application application = ApplicationProvider.getApplicationContext();
        // This has to run before getInstance, which the test expects to need the application.
        app.init.AppContext.INSTANCE.setApplication(application); // what the start's CoreInitializer does
        PrefilledDatabase database = PrefilledDatabase.Companion.getInstance();
        // try-with-resources closes the cursor even when the assertion fails.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase()
                .query("SELECT city FROM city_all WHERE pinyin = ?", new Object[]{"hangzhou"})) {
            cursor.moveToFirst();
            assertEquals("杭州", cursor.getString(0));
        }
        // A second getInstance returning the same object shows that the database is opened once
        // and kept.
        assertEquals(database, PrefilledDatabase.Companion.getInstance());
    }
}
