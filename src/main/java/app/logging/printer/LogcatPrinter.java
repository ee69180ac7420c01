/*
 * Writes log lines to Android Logcat after a filter decides whether each line passes. A line is
 * dropped when its tag is empty. It is also dropped when its tag is not in the static allow-list,
 * the printer is disabled, and neither the default tag nor the given tag is loggable at that
 * level. When the default tag is loggable, the caller's class, method and line number are put
 * before the message. The tag always gets a fixed prefix, and then the level chooses the Log
 * method.
 */
package app.logging.printer;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.guard.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.List;

/**
 * Supports outputting log content to Logcat.
 */
public class LogcatPrinter implements LogPrinter {
    /**
     * Used as a set: only the keys are checked, and every value is an empty string. Being static,
     * it is shared by all instances.
     */
    private static HashMap<String, String> allowedTags = new HashMap<String, String>();

    /**
     * enable or not
     */
    private boolean enabled = true;
    /**
     * tag's prefix
     */
    private String tagPrefix = app.text.crypto.StringDecoder.decode(new byte[]{}, 117);

    /**
     * tag whose loggability adds caller details to messages
     */
    private String defaultTag = StringDecoder.decode(new byte[]{}, 239);

    /**
     * A null or empty list is ignored, and a repeated tag just overwrites its own entry.
     */
    public static void addAllowedTags(List<String> tags) {
        if (tags == null || tags.size() <= 0) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            allowedTags.put(tags.get(i), "");
        }
    }

    @Override
    public void println(int level, String tagString, String msgString, Throwable tr) {

        if (TextUtils.isEmpty(tagString)) {
            return;
        }

        // On API 25 and lower, Log.isLoggable throws IllegalArgumentException for tags longer than
        // 23 characters, so a longer tag is swapped for a fixed one before the checks below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (tagString.getBytes().length > 23) {
                tagString = app.text.crypto.StringDecoder.decode(new byte[]{}, 254);
            }
        }

        boolean isDefaultTag = Log.isLoggable(defaultTag, level);
        boolean isTagLoggable = Log.isLoggable(tagString, level);

        if (allowedTags != null && !allowedTags.containsKey(tagString)) {
            if (!enabled && !isDefaultTag && !isTagLoggable) {
                return;
            }
        }
        // If the default tag is loggable at this level, prefix the caller's class, method and line number
        if (isDefaultTag) {
            // The frame index is a fixed depth that assumes a set chain of calls through
            // LogManager. Calling println through a different number of methods shifts which frame
            // is reported.
            StackTraceElement element = Thread.currentThread().getStackTrace()[5];
            String className = element.getClassName();
            String methodName = element.getMethodName();
            int lineNumber = element.getLineNumber();
            // lastIndexOf returns -1 when the separator is absent, and adding 1 then gives 0, so
            // the whole class name is kept.
            msgString = className.substring(className.lastIndexOf(app.text.crypto.StringDecoder.decode(new byte[]{}, 180)) + 1) + StringDecoder.decode(new byte[]{}, 152) + methodName + StringDecoder.decode(new byte[]{}, 84) + lineNumber + app.text.crypto.StringDecoder.decode(new byte[]{}, 253) + msgString;
        }
        // Add prefix to the defined tag
        tagString = tagPrefix + tagString;
        switch (level) {
            // ASSERT and unknown levels fall through to Log.i without the throwable, so its stack
            // trace is not printed for them.
            case VERBOSE:
                Log.v(tagString, msgString, tr);
                break;
            case DEBUG:
                Log.d(tagString, msgString, tr);
                break;
            case INFO:
                Log.i(tagString, msgString, tr);
                break;
            case WARN:
                Log.w(tagString, msgString, tr);
                break;
            case ERROR:
                Log.e(tagString, msgString, tr);
                break;
            case ASSERT:
                //Assert and unknown levels are logged as info without the exception
            default:
                Log.i(tagString, msgString);
        }
    }

    /**
     * Enable or disable the printer.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }
}
