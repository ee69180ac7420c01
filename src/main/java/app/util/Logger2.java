package app.util;

import android.util.Log;

import com.shared.strings.codec.StringDecoder;

/**
 * A simple logger writing through a replaceable sink.
 *
 */
public class Logger2 {

  private static final String TAG = crypto.StringDecoder.decode(new byte[]{}, 144);
  public static final Logger2 instance = new Logger2(TAG);
  public static LogSink sink = new LogcatSink();
  public static boolean debugEnabled;

  static {
    StringDecoder.decode(new byte[]{}, 93);
    StringDecoder.decode(new byte[]{}, 61);
  }

  public final String tag;

  /**
   * Creates a new tag for logger
   *
   * @param tag the tag
   */
  public Logger2(String tag) {
    this.tag = tag;
  }

  public static String format(String msg, Object... params) {
    if (params == null) {
      return msg;
    }
    for (int i = 0; i < params.length; i++) {
      if (params[i] instanceof Throwable) {
        params[i] = android.util.Log.getStackTraceString((Throwable) params[i]);
      }
    }
    return String.format(msg, params);
  }

  /**
   * Tests to see if logging is enabled
   *
   * @return true when enabled
   */
  public static boolean isLoggable() {
    return (AppState.debuggable || debugEnabled) && sink != null;
  }

  /**
   * Obtains a logger instance
   *
   * @return the shared logger
   */
  public static Logger2 getInstance() {
    return instance;
  }

  /**
   * Performs a simple debug log
   *
   * @param msg the msg to form
   * @param params the parameters to used.
   */
  public void debug(String msg, Object... params) {
    if (msg == null) {
      return;
    }
    if (isLoggable()) {
      sink.d(tag, format(msg, params));
    }
  }

  /**
   * Performs a simple warning log
   *
   * @param msg the msg to form
   * @param params the parameters to used.
   */
  public void warn(String msg, Object... params) {
    if (msg == null) {
      return;
    }
    if (isLoggable()) {
      sink.w(tag, format(msg, params));
    }
  }

  /**
   * Performs a simple error log
   *
   * @param msg the msg to form
   * @param params the parameters to used.
   */
  public void error(String msg, Object... params) {
    if (msg == null) {
      return;
    }
    if (isLoggable()) {
      sink.e(tag, format(msg, params));
    }
  }

  /**
   * The standard sink interface
   */
  public interface LogSink {

    public void d(String tag, String msg);

    public void w(String tag, String msg);

    public void e(String tag, String msg);

  }

  /**
   * Sink writing to logcat
   */
  public static class LogcatSink implements LogSink {

    public LogcatSink() {
    }

    @Override
    public void d(String tag, String msg) {
      Log.d(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
      Log.w(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
      Log.e(tag, msg);
    }
  }
}
