/*
 * Checks that with logcat switched off, the printer set on LogManager still gets every line
 * AppLog2 sends, while logcat gets only lines with an allowed tag. The printer and the logcat
 * switch live on the LogManager singleton, so tearDown resets both for the tests that follow.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.logging.printer.LogManager;
import app.util2.AppLog2;

/** The app's log lines: the set printer sees each; logcat, when switched off, only the allowed tags. */
@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @After
    public void tearDown() {
        LogManager.getInstance().setPrinter(null);
        LogManager.getInstance().setLogcatEnabled(true);
    }

    @Test
    public void printerSeesEveryLineAndLogcatOnlyAllowedTagsWhenOff() {
        List<String> printed = new ArrayList<>();
        // The printer joins level, tag and message with spaces. Level 3 in the expected strings is
        // android.util.Log.DEBUG.
        LogManager.getInstance().setPrinter((level, tag, message, error) -> printed.add(level + " " + tag + " " + message));
        LogManager.getInstance().setLogcatEnabled(false);
        LogManager.getInstance().addAllowedTags(List.of("Pay"));

        AppLog2.logDebugText("Pay", "order paid");
        AppLog2.logDebugText("Other", "quiet line");

        assertEquals(List.of("3 Pay order paid", "3 Other quiet line"), printed);
        List<String> logcat = new ArrayList<>();
        // ShadowLog collects what reached logcat. Its messages show which lines got past the
        // allowed tags.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logcat.add(item.msg);
        assertTrue(logcat.toString(), logcat.contains("order paid"));
        assertTrue(logcat.toString(), !logcat.contains("quiet line"));
    }
}
