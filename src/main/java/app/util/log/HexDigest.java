/*
 * Hashes UTF-8 text with a MessageDigest whose algorithm name is decoded at run time, returning a
 * hex string, or null if the digest fails.
 */
package app.util.log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.text.codec.StringCipher;

public class HexDigest {

	public static String hash(final String text) {
		final byte[] digest;
		try {
			digest = MessageDigest.getInstance(
					StringCipher.decode(new byte[] {122, 89, 109, 43, 10}, 68))
					.digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (final Throwable t) {
			DebugLog.error(StringCipher.decode(new byte[] {}, 1), t);
			return null;
		}

		final StringBuilder sb = new StringBuilder(digest.length * 2);
		for (final byte b : digest) {
			// Integer.toHexString drops leading zeros, so bytes below 16 first get a decoded
			// prefix.
			if ((b & 0xff) < 16) {
				sb.append(StringCipher.decode(new byte[] {}, 111));
			}
			sb.append(Integer.toHexString(b & 0xff));
		}
		return sb.toString();
	}
}
