/*
 * Converts between byte arrays and standard Base64 text, using the A-Z, a-z, 0-9, '+', '/'
 * alphabet and '=' padding, with no line breaks in the output. A static initializer fills a
 * 128-entry reverse table and a 64-entry forward table once, and decode and encode only read them,
 * so the class keeps no changing state after loading. decode strips spaces, tabs, CR and LF, then
 * reads four-character groups and allows padding only in the last group. encode writes one group
 * per three bytes and pads a trailing one or two bytes. Both methods return null for null input.
 */
package app.util2;

public final class Base64Codec {

    private static final int ASCII_LIMIT = 128;
    private static final int QUAD_SIZE = 4;
    /**
     * Three input bytes (24 bits) make one four-character group; in encode, an 8-bit remainder
     * ends with two '=' and a 16-bit remainder with one.
     */
    private static final int BITS_PER_BLOCK = 24;
    private static final int HALF_BLOCK_BITS = 16;
    private static final char PAD_CHAR = '=';
    private static final int ALPHABET_SIZE = 64;
    /**
     * As an int this is 0xFFFFFF80, so a byte masked with it is nonzero exactly when the byte is
     * negative.
     */
    private static final int HIGH_BIT = -128;
    private static final int BYTE_BITS = 8;
    private static final boolean DEBUG_FLAG = false;

    /**
     * Indexed by char code below 128: -1 for characters outside the alphabet, otherwise the
     * character's 6-bit value.
     */
    private static final byte[] DECODE_TABLE      = new byte[ASCII_LIMIT];
    private static final char[] ENCODE_TABLE = new char [ALPHABET_SIZE];

    static {
        int i, k;

        for (i = 0; i < ASCII_LIMIT; i++) DECODE_TABLE[i] = -1; // -1 marks an invalid symbol
        // 'A'..'Z' map to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61; each entry is set on
        // its own, so loop direction does not matter.
        for (i = 'Z'; i >= 'A'; i--) DECODE_TABLE[i] = (byte) (i - 'A');
        for (i = 'z'; i >= 'a'; i--) DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (i = '9'; i >= '0'; i--) DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Forward table, the exact inverse of the reverse table above.
        for (i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char) ('A' + i);
        for (i = 26, k = 0; i <= 51; i++, k++) ENCODE_TABLE[i] = (char) ('a' + k);
        for (i = 52, k = 0; i <= 61; i++, k++) ENCODE_TABLE[i] = (char) ('0' + k);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static byte[] decode(String s) {
        if (s == null) return null;

        /* Ignore whitespace */
        char[] chars = s.toCharArray();
        // compact moves the non-whitespace characters to the front of this copied array; only the
        // first length entries count from here on.
        int length = compact(chars);

        // For example "TWF" has length 3 and gives null, while empty or whitespace-only input
        // reaches the empty-array return below.
        if (length % QUAD_SIZE != 0) return null;  // malformed base64

        int numQuadruples  = length / QUAD_SIZE;

        if (numQuadruples == 0) return new byte[]{};

        // Sized for full groups; when the last group carries padding, a shorter copy is returned
        // instead.
        byte[] decodedBytes = new byte[numQuadruples * 3];

        int j = 0;
        char ch1, ch2, ch3, ch4;
        int charPos = 0;
        int decodedPos = 0;
        byte b1;
        byte b2;
        byte b3;
        byte b4;

        // Decode all but the last quadruple.
        for (j = 0; j < numQuadruples - 1; j++) {
            ch1 = chars[charPos++];
            ch2 = chars[charPos++];
            ch3 = chars[charPos++];
            ch4 = chars[charPos++];
            if (!isBase64Char(ch1)
                    || !isBase64Char(ch2)
                    || !isBase64Char(ch3)
                    || !isBase64Char(ch4)) return null; // "Illegal character"

            b1 = DECODE_TABLE[ch1];
            b2 = DECODE_TABLE[ch2];
            b3 = DECODE_TABLE[ch3];
            b4 = DECODE_TABLE[ch4];
            // b1 << 2 supplies six bits and b2 >> 4 adds b2's top two; in the third byte the cast
            // drops everything from b3 << 6 above bit 7.
            decodedBytes[decodedPos++] = (byte) (b1 << 2 | b2 >> 4);
            decodedBytes[decodedPos++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
            decodedBytes[decodedPos++] = (byte) (b3 << 6 | b4);
        }

        // Decode the last quadruple, which may carry padding.
        ch1 = chars[charPos++];
        ch2 = chars[charPos++];
        if (isBase64Char(ch1) && isBase64Char(ch2)) {
            b1 = DECODE_TABLE[ch1];
            b2 = DECODE_TABLE[ch2];
            ch3 = chars[charPos++];
            ch4 = chars[charPos++];
            if (isBase64Char(ch3) && isBase64Char(ch4)) {
                b3 = DECODE_TABLE[ch3];
                b4 = DECODE_TABLE[ch4];
                decodedBytes[decodedPos++] = (byte) (b1 << 2 | b2 >> 4);
                decodedBytes[decodedPos++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
                decodedBytes[decodedPos++] = (byte) (b4 | b3 << 6);
                return decodedBytes;
            }
            // "xx==" yields one byte, so the low four bits of the second character would be lost
            // and must be zero: "QQ==" decodes to the single byte 64, but "QR==" (17, low bits 1)
            // is rejected.
            if (isPadding(ch3) && isPadding(ch4)) {
                if ((b2 & 0xf) != 0) return null;
                // After the loop j is numQuadruples - 1, so j * 3 equals decodedPos: the full
                // groups are copied and one byte is appended.
                byte[] tmp = new byte[j * 3 + 1];
                System.arraycopy(decodedBytes, 0, tmp, 0, j * 3);
                tmp[decodedPos] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }
            // "xxx=" yields two bytes; the third character's low two bits would be lost and must
            // be zero.
            if (!isPadding(ch3) && isPadding(ch4)) {
                b3 = DECODE_TABLE[ch3];
                if ((b3 & 3) != 0) return null; // unused low bits must be zero
                byte[] tmp = new byte[j * 3 + 2];
                System.arraycopy(decodedBytes, 0, tmp, 0, j * 3);
                tmp[decodedPos++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[decodedPos] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
                return tmp;
            }
            // Reached when the fourth character is not '=' and the last two are not both alphabet
            // characters, e.g. "QQ=Q".
            return null; // "Illegal character(s)"
        }
        // Reached when the first or second character of the last group is '=' or outside the
        // alphabet.
        return null; // "Illegal character(s)"
    }

    /**
     * Works in place; target never passes source, so no unread character is overwritten.
     */
    private static int compact(char[] chars) {
        if (chars == null) return 0;
        int source = 0;
        int target = 0;
        for (int len = chars.length; source < len; source++) {
            if (isWhitespace(chars[source])) continue;
            chars[target++] = chars[source];
        }

        return target;
    }

    private static boolean isBase64Char(char c) {
        // The bound check runs first, so characters at or above 128 never index the table.
        return c < ASCII_LIMIT && DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] bytes) {

        if (bytes == null) return null;

        int bitsLength = bytes.length * BYTE_BITS;

        if (bitsLength == 0) return "";

        // The remainder is 0, 8 or 16; e.g. 5 bytes give 40 bits, one full group plus a 16-bit
        // remainder, so 8 output characters.
        int bitsFractionalLength = bitsLength % BITS_PER_BLOCK;
        int bitsIntegralLength = bitsLength - bitsFractionalLength;
        int integralTripletQuantity = bitsIntegralLength / BITS_PER_BLOCK;
        char output[] = new char[(integralTripletQuantity + (bitsFractionalLength != 0 ? 1 : 0)) * QUAD_SIZE];
        int bytesPos = 0;
        int outPos = 0;
        byte b1, b2, b3;

        for (int i = 0; i < integralTripletQuantity; i++) {
            b1 = bytes[bytesPos++];
            b2 = bytes[bytesPos++];
            b3 = bytes[bytesPos++];

            // These low bits of b2 and b1 move into the third and second output characters.
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);

            // Shift without sign extension for negative bytes
            byte sign1 = (byte) ((b1 & HIGH_BIT) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
            // XOR with 0xc0, 0xf0 or 0xfc clears the sign bits copied in by the shift; e.g. b1 =
            // (byte) 0xFF gives b1 >> 2 = -1, and after XOR 0xc0 and the byte cast the result is
            // 63.
            byte sign2 = (byte) ((b2 & HIGH_BIT) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
            byte sign3 = (byte) ((b3 & HIGH_BIT) == 0 ? b3 >> 6 : (b3 >> 6) ^ 0xfc);

            output[outPos++] = ENCODE_TABLE[sign1];
            output[outPos++] = ENCODE_TABLE[(low1 << 4) | sign2];
            output[outPos++] = ENCODE_TABLE[(low2 << 2) | sign3];
            // Masking with 0x3f keeps b3's low six bits, so the sign does not matter here.
            output[outPos++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // One leftover byte: its top six bits, then its low two bits shifted left by four, then
        // "=="; e.g. 0xFF encodes to "/w==".
        if (bitsFractionalLength == 8) {
            b1 = bytes[bytesPos];
            b2 = (byte) (b1 & 3);
            b1 = (b1 & HIGH_BIT) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
            output[outPos++] = ENCODE_TABLE[b1];
            output[outPos++] = ENCODE_TABLE[b2 << 4];
            output[outPos++] = PAD_CHAR;
            output[outPos] = PAD_CHAR;
        } else if (bitsFractionalLength == HALF_BLOCK_BITS) {
            // Two leftover bytes are padded to 18 bits, giving three characters and one '='; e.g.
            // "Ma" (0x4D, 0x61) encodes to "TWE=".
            b1 = bytes[bytesPos++];
            b2 = bytes[bytesPos];
            b3 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            byte sign1 = (byte) ((b1 & HIGH_BIT) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
            byte sign2 = (byte) ((b2 & HIGH_BIT) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
            output[outPos++] = ENCODE_TABLE[sign1];
            output[outPos++] = ENCODE_TABLE[sign2 | (low1 << 4)];
            output[outPos++] = ENCODE_TABLE[b3 << 2];
            output[outPos] = PAD_CHAR;
        }

        return new String(output);
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }
}
