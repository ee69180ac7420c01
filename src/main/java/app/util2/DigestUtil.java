/*
 * Hashes text and renders the digests as hex strings. md5 relies on okio's ByteString. digestHex
 * and hashString each look up a MessageDigest by an encoded algorithm name, hash the text's
 * default-charset bytes and hex-encode the result: digestHex goes through bytesToHex, byteToHex
 * and the HEX_DIGITS table, while hashString uses an inline masking step. Neither method throws; a
 * failure is swallowed and a fallback string is returned.
 */
package app.util2;

import app.text.crypto.StringDecoder;

import com.strings.codec.core.TextDecoder;

import java.security.MessageDigest;

import okio.ByteString;

/**
 * Cryptographic hash helper (hex encoding).
 */
public final class DigestUtil {

    private DigestUtil() {
    }

    /** MD5 of the text's UTF-8 bytes, as lower-case hex. */
    public static String md5(String input) {
        return ByteString.encodeUtf8(input).md5().hex();
    }

    public static String digestHex(String input) {
        String result = null;
        try {
            // The copy is assigned before the algorithm lookup, so if getInstance or digest
            // throws, the method returns the input text rather than a hash.
            result = new String(input);
            MessageDigest digest = MessageDigest.getInstance(TextDecoder.decode(new byte[]{},62));
            result = bytesToHex(digest.digest(result.getBytes()));
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Maps one signed byte to two table entries. For -1, n becomes 255, giving indices 15 and 15;
     * for 42, the indices are 2 and 10.
     */
    private static String byteToHex(byte in) {
        int n = in;
        if (n < 0) {
            n = n + 256;
        }
        int firstDigit = n / 16;
        int secondDigit = n % 16;
        return HEX_DIGITS[firstDigit] + HEX_DIGITS[secondDigit];
    }

    private static String bytesToHex(byte[] digest) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            result.append(byteToHex(digest[i]));
        }
        return result.toString();
    }

    /**
     * Sixteen entries indexed 0 to 15 by byteToHex; their order fixes which string stands for each
     * nibble.
     */
    private static final String[] HEX_DIGITS = {
            StringDecoder.decode(new byte[]{},241),
            TextDecoder.decode(new byte[]{},113),
            StringDecoder.decode(new byte[]{},155),
            StringDecoder.decode(new byte[]{},206),
            StringDecoder.decode(new byte[]{},193),
            TextDecoder.decode(new byte[]{},44),
            TextDecoder.decode(new byte[]{},159),
            StringDecoder.decode(new byte[]{},247),
            TextDecoder.decode(new byte[]{},250),
            TextDecoder.decode(new byte[]{},137),
            StringDecoder.decode(new byte[]{},134),
            TextDecoder.decode(new byte[]{},154),
            StringDecoder.decode(new byte[]{},131),
            StringDecoder.decode(new byte[]{},69),
            TextDecoder.decode(new byte[]{},241),
            StringDecoder.decode(new byte[]{},205)
    };

    private static final int BYTE_MASK = 0xFF;
    private static final int HEX_MASK_HIGH = 0xFFFFFF00;
    private static final int HEX_SUBSTRING_OFFSET = 6;

    public static String hashString(String s) {
        // Stays empty if the lookup or the hashing throws; the exception is printed, not rethrown.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance(TextDecoder.decode(new byte[]{15, 75, 124},225));
            byte[] bytes = md.digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // OR-ing with 0xFFFFFF00 forces eight hex digits, so substring(6) keeps exactly
                // the last two and preserves a leading zero. Byte 10 gives ffffff0a, kept as 0a;
                // byte -1 gives ffffffff, kept as ff.
                String hex = Integer.toHexString(HEX_MASK_HIGH | (b & BYTE_MASK));
                sb.append(hex.substring(HEX_SUBSTRING_OFFSET));
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
