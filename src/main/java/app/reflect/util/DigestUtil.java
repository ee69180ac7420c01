/*
 * Converts a string to a hex-style digest string in two independent ways. hashHex digests the
 * input's default-charset bytes with an algorithm named by a decoded string, then renders each
 * byte as two entries of the 16-entry table DiZhi, high nibble first. digestHex uses another
 * decoded algorithm name and formats each byte with Integer.toHexString instead of the table. The
 * table, filled once at class load, is the only shared state.
 */
package app.reflect.util;

import com.shared.text.codec.ByteStringDecoder;

import java.security.MessageDigest;

public final class DigestUtil {
    private static final int HIGH_BITS_MASK = -256;
    private static final int BYTE_MASK = 255;
    private static final int HEX_PAIR_OFFSET = 6;

    private DigestUtil() { }
    public static String hashHex(String paramString) {
        // Stays null when the copy below throws, so a null input returns null.
        String result = null;
        try {
            // If hashing fails, the copy of the input is returned unchanged
            result = new String(paramString);
            result = bytesToHex(MessageDigest.getInstance(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 130)).digest(result.getBytes()));
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Sixteen decoded strings, indexed 0 to 15 by the nibble values that byteToHex computes.
     */
    private static final String[] DiZhi = new String[]{
            app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},245),
            ByteStringDecoder.decode(new byte[]{-79},180),
            ByteStringDecoder.decode(new byte[]{50},152),
            ByteStringDecoder.decode(new byte[]{35},162),
            ByteStringDecoder.decode(new byte[]{-58},233),
            app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},159),
            app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},119),app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},116),
            ByteStringDecoder.decode(new byte[]{62},123),
            ByteStringDecoder.decode(new byte[]{57},48),app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},12),
            app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},230),ByteStringDecoder.decode(new byte[]{-45},102),
            app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},153),ByteStringDecoder.decode(new byte[]{31},69),
            app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},130)};

    private static String bytesToHex(byte[] hash) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++)
            hexString.append(byteToHex(hash[i]));
        return hexString.toString();
    }

    /**
     * Adds 256 to negative bytes to get 0 to 255, then splits by 16: byte -1 becomes 255, giving
     * indexes 15 and 15, and byte 58 gives 3 and 10.
     */
    private static String byteToHex(byte B) {
        int I = B;
        if (I < 0)
            I = I + 256;
        int i1 = I / 16;
        int i2 = I % 16;
        return DiZhi[i1] + DiZhi[i2];
    }

    public static String digestHex(String paramString) {
        try {
                byte b[] = {84,81,107,43,10};
            MessageDigest messageDigest = MessageDigest.getInstance(app.text.crypto.codec.strings.StringDecoder.decode(b, 176));
            byte[] arrayOfByte = messageDigest.digest(paramString.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b1 : arrayOfByte) {
                int i = b1 & 0xFF;
                // OR with 0xFFFFFF00 makes the int negative, so toHexString always gives eight
                // digits; substring(6) keeps the last two, zero-padded, so 10 becomes ffffff0a and
                // then 0a.
                String str = Integer.toHexString(i | 0xFFFFFF00).substring(6);
                stringBuilder.append(str);
            }
            return stringBuilder.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Any failure, including a null input or an unsupported algorithm, ends here with an empty
        // string.
        return "";
    }
}
