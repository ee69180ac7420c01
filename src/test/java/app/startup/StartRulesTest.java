package app.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.files.ProcessChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the start splits its work on: the main process carries the package's name, any other process does not. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    @Test
    public void mainProcessAgainstAnotherProcess() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(ProcessChecker.isMainProcess(context, context.getPackageName()));
        assertFalse(ProcessChecker.isMainProcess(context, context.getPackageName() + ":push"));
        // no name given: the running process is looked up, and under Robolectric it is the main one
        assertTrue(ProcessChecker.isMainProcess(context, ""));
    }
}
