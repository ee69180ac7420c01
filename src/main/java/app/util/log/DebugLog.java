package app.util.log;

import android.util.Log;

import app.text.codec.StringCipher;
import com.strings.runtime.decode.StringDecoder;

public class DebugLog {

	public static int debugState = -1;

	static {
		// Decoded once when the class loads; the result is not used
		StringCipher.decode(new byte[] {}, 199);
	}

	public static void debug(final String message) {
		if (isDebugEnabled()) {
			Log.d(StringCipher.decode(new byte[] {}, 54), message);
		}
	}

	// Reads a value through a reflectively looked-up static method; null on any failure
	public static String getSystemProperty(final String name) {
		try {
			return (String) Class.forName(StringCipher.decode(new byte[] {}, 101)).
				getDeclaredMethod(StringCipher.decode(new byte[] {}, 221), String.class)
				.invoke(null, name);
		} catch (Throwable ignored) {
			return null;
		}
	}

	public static void warn(final String message, final Throwable t) {
		if (isDebugEnabled()) {
			Log.w(StringCipher.decode(new byte[] {}, 210), message, t);
		}
	}

	public static void error(final String message, final Throwable t) {
		if (isDebugEnabled()) {
			Log.e(StringCipher.decode(new byte[] {}, 98), message, t);
		}
	}

	// Logging is on when the hash of a property value matches a stored one; the result is cached
	public static boolean isDebugEnabled() {
		if (debugState == 1) {
			return true;
		}
		if (debugState == 0) {
			return false;
		}
		if (debugState == -1) {
			try {
				final String unlockCode = getSystemProperty(
					StringDecoder.decode(new byte[] {}, 35));

				if (unlockCode != null && StringDecoder.decode(new byte[] {},
					198).equals(HexDigest.hash(unlockCode))) {
					debugState = 1;
					return true;
				}
			} catch (final Throwable ignored) {
			}
			debugState = 0;
		}
		return false;
	}
}
