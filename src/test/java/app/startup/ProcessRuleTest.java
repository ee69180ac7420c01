package app.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.files.ProcessChecker;

/** The start's process rule: the main process (the package's name) runs the full start; a ":suffix" process does not. */
@RunWith(RobolectricTestRunner.class)
public class ProcessRuleTest {
    @Test
    public void mainProcessAgainstAnotherProcess() {
        Context app = ApplicationProvider.getApplicationContext();
        assertTrue(ProcessChecker.isMainProcess(app, app.getPackageName()));
        assertFalse(ProcessChecker.isMainProcess(app, app.getPackageName() + ":push"));
        assertTrue(ProcessChecker.isMainProcess(app, ProcessChecker.getProcessName()));
    }
}
