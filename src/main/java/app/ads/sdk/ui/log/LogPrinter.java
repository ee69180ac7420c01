/*
 * Defines a single logging sink that takes a priority, tag, message and throwable. The priority
 * numbers 2 to 6 match the android.util.Log levels VERBOSE through ERROR.
 */
package app.ads.sdk.ui.log;

public interface LogPrinter {

    void log(int priority, String tag, String msg, Throwable tr);

    /**
     * Holds the level constants; the interface fields below copy them so implementers can write
     * ERROR instead of LevelHolder.ERROR.
     */
    final class LevelHolder {

        public static final int ERROR = 6;
        public static final int WARN = 5;
        public static final int INFO = 4;
        public static final int DEBUG = 3;
        public static final int VERBOSE = 2;

        public static final LevelHolder INSTANCE = new LevelHolder();

        private LevelHolder() {
        }
    }

    int ERROR = LevelHolder.ERROR;

    int WARN = LevelHolder.WARN;

    int INFO = LevelHolder.INFO;

    int DEBUG = LevelHolder.DEBUG;

    int VERBOSE = LevelHolder.VERBOSE;

    LevelHolder LEVEL_HOLDER = LevelHolder.INSTANCE;

}
