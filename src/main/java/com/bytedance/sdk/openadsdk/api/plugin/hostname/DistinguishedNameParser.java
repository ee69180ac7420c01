/*
 * Looks up the value of one attribute in the distinguished name of an X.500 principal. The
 * constructor fetches the name string once, and each getValue call resets the cursor fields and
 * copies that string into a fresh char array. getValue then alternates readKey with one of the
 * value readers until an attribute type matches the requested one, ignoring case. The readers
 * share pos, beg, end and cur as a cursor over chars and rewrite chars in place, moving decoded
 * characters toward the start of each value, so the array must be recopied on every call.
 * Malformed input throws IllegalStateException, with the whole name appended to the message.
 */
package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import com.encoded.strings.primary.StringDecoder;

import javax.security.auth.x500.X500Principal;

import encoded.strings.secondary.text.decoder.TextDecoder;

public final class DistinguishedNameParser {
    private final String dn;
    private final int length;
    /**
     * Index of the next char to read; each value reader leaves it on the separator that follows
     * the value, or at length.
     */
    private int pos;
    /**
     * beg and end bound the token being built, end exclusive; readers return new String(chars,
     * beg, end - beg).
     */
    private int beg;
    private int end;
    /**
     * Write position saved where a run of spaces begins in an unquoted value, so that trailing
     * spaces can be cut off.
     */
    private int cur;
    /**
     * Working copy of dn that the readers overwrite while decoding escapes.
     */
    private char[] chars;

    public DistinguishedNameParser(X500Principal principal) {
        // The name is fetched once, in the format selected by the decoded argument, and length
        // caches its size for every bounds check.
        dn = principal.getName(TextDecoder.decode(new byte[]{}, 177));
        length = dn.length();
    }

    /**
     * Called with pos on a backslash and moves it to the next char. Any of the listed special
     * characters is returned as is; anything else is taken as the first of one or more hex-encoded
     * bytes and decoded by readUtf8Char. pos is left on the last char consumed, so callers must
     * increment it afterward.
     */
    private char readEscapedChar() {
        ++pos;

        if (pos == length) {
            // Unexpected end of string.
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 225) + dn);
        }

        switch (chars[pos]) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '=':
            case '+':
            case ',':
            case ';':
            case '<':
            case '>':
            case '*':
                return chars[pos];
            default:
                return readUtf8Char();
        }
    }

    /**
     * Handles a value that starts with '#' at pos. It needs at least five chars from pos, scans to
     * a separator or a space while lowercasing A-F in place, and then requires the span including
     * '#' to be odd and at least 5, that is '#' plus an even number of hex digits. For '#0403' the
     * span is 5, and two bytes are parsed.
     */
    private String readHexValue() {
        int begin = pos;

        if ((pos + 4) >= length) {
            // An encoded character is too short.
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 169) + dn);
        }

        beg = begin++;
        pos++;

        for (pos = begin; ; pos++) {
            if ((pos == length) || (chars[pos] == '+') || (chars[pos] == ',') || (chars[pos] == ';')) {
                end = pos;
                break;
            }
            if (chars[pos] == ' ') {
                // end marks the first space, and the spaces after it are skipped so that pos lands
                // on whatever follows them.
                end = pos++;

                while ((pos < length) && (chars[pos] == ' ')) {
                    pos++;
                }

                break;
            }
            if ((chars[pos] >= 'A') && (chars[pos] <= 'F')) {
                chars[pos] += 32; // Lowercasing.
            }
        }
        int length = end - beg;
        if ((length < 5) || ((length & 1) == 0)) {
            // An invalid or a too short hex string.
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 112) + dn);
        }

        final byte[] encoded = new byte[length / 2];

        // p starts one past '#', and readHexByte throws on any pair that is not two hex digits.
        for (int i = 0, p = ++beg; i < encoded.length; p += 2, i++) {
            encoded[i] = (byte) readHexByte(p);
        }

        // The returned text is the raw span with '#' included, for example '#0403', not the parsed
        // bytes.
        return new String(this.chars, beg - 1, length);
    }

    /**
     * Copies each char down to chars[end] as it reads, so escapes shrink the value in place.
     * Reading stops with pos on '+', ',' or ';', or at the end.
     */
    private String readUnquotedValue() {
        beg = pos;
        end = beg;

        while (pos < length) {
            switch (chars[pos]) {
                case '+':
                case ',':
                case ';':
                    return new String(this.chars, beg, end - beg);
                case ' ':
                    // cur records where the spaces start. If only a separator or the end follows
                    // them, the value is cut at cur, so 'ab  ,' yields 'ab', while 'a b' keeps its
                    // inner space.
                    cur = end;
                    pos++;
                    chars[end++] = ' ';

                    while ((pos < length) && (chars[pos] == ' ')) {
                        chars[end++] = ' ';
                        pos++;
                    }

                    if ((pos == length) || (chars[pos] == ',') || (chars[pos] == '+') || (chars[pos] == ';')) {
                        // Trailing spaces are not part of the value.
                        return new String(this.chars, beg, cur - beg);
                    }
                    // pos has already moved past the spaces, so the loop resumes on the next char.
                    continue;

                case '\\':
                    chars[end++] = readEscapedChar();
                    pos++;
                    break;

                default:
                    chars[end++] = chars[pos];
                    pos++;
                    break;
            }
        }
        return new String(this.chars, beg, end - beg);
    }

    /**
     * pos is on the opening quote, and the value starts one char after it. Escapes are decoded and
     * compacted as in the unquoted case. If the end is reached before a closing quote, the method
     * throws.
     */
    private String readQuotedValue() {
        beg = ++pos;
        end = beg;

        while (pos != length) {
            if (chars[pos] == '"') {
                // Spaces after the closing quote are skipped so that pos reaches the separator
                // that getValue checks.
                pos++;
                // Let us skip the spaces after closing double quote.
                while ((pos < length) && (chars[pos] == ' ')) {
                    pos++;
                }
                return new String(this.chars, beg, end - beg);
            } else if (chars[pos] == '\\') {
                chars[end++] = readEscapedChar();
            } else {
                chars[end++] = chars[pos];
            }
            pos++;
        }
        // Incorrect format of a quoted value.
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 23) + dn);
    }

    /**
     * Reads an attribute type and leaves pos on the first char of its value that is not a space.
     * It returns null only when nothing but spaces remains; a type with no '=' after it throws.
     */
    private String readKey() {
        // Skipping spaces before key.
        while ((pos < length) && (chars[pos] == ' ')) {
            pos++;
        }

        if (pos == length) {
            // Empty key.
            return null;
        }
        beg = pos;
        pos++;
        // Reading rest of the key.
        while ((pos < length) && (chars[pos] != '=') && (chars[pos] != ' ')) {
            pos++;
        }
        if (pos >= length) {
            // Unexpected end of attribute type
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 196) + dn);
        }

        end = pos;

        // Spaces between the type and '=' are allowed, and end already marks where the type stops.
        if (chars[pos] == ' ') {
            while ((pos < length) && (chars[pos] != '=') && (chars[pos] == ' ')) {
                pos++;
            }

            if (chars[pos] != '=' || pos == length) {
                // Unexpected end of attribute type.
                throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 179) + dn);
            }
        }

        pos++; // Walking after '='.

        // Skipping spaces before value.
        while ((pos < length) && (chars[pos] == ' ')) {
            pos++;
        }

        if (((end - beg) > 4) && (chars[beg + 3] == '.') && ((chars[beg] == 'O') || (chars[beg] == 'o')) && ((chars[beg + 1] == 'I') || (chars[beg + 1] == 'i')) && ((chars[beg + 2] == 'D') || (chars[beg + 2] == 'd'))) {
            beg += 4; // Skipping OID prefix.
        }
        return new String(this.chars, beg, end - beg);
    }

    /**
     * pos is on the first hex digit of a UTF-8 lead byte. A lead byte from 192 to 247 sets how
     * many continuation bytes follow, and each one must be another backslash-hex pair whose top
     * bits are 10; anything else yields '?'. For \C3\A9: 0xC3 & 0x1f = 3, then (3 << 6) + (0xA9 &
     * 0x3f) = 192 + 41 = 233, which is 'é'.
     */
    private char readUtf8Char() {
        int res = readHexByte(pos);
        pos++;

        if (res < 128) {
            // One byte: 0xxxxxxx.
            return (char) res;
        } else if (res >= 192 && res <= 247) {
            int count;
            if (res <= 223) {
                // Two bytes: 110xxxxx 10xxxxxx.
                res = res & 0x1f;
                count = 1;
            } else if (res <= 239) {
                // Three bytes: 1110xxxx 10xxxxxx 10xxxxxx.
                res = res & 0x0f;
                count = 2;
            } else {
                // Four bytes: 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx.
                res = res & 0x07;
                count = 3;
            }

            for (int i = 0; i < count; i++) {
                pos++;

                if (pos == length || chars[pos] != '\\') {
                    return '?';
                }
                pos++;

                int b = readHexByte(pos);
                pos++;

                if ((b & 0xc0) != 0x80) {
                    return '?';
                }
                res = (res << 6) + (b & 0x3f);
            }

            return (char) res;
        }
        return '?';
    }

    /**
     * Parses chars[p] and chars[p + 1] as a two-digit hex number in either case. It throws if p +
     * 1 is past the end or if either char is not a hex digit. For example 'a' - 87 = 10, so 'a9'
     * gives (10 << 4) + 9 = 169.
     */
    private int readHexByte(int p) {
        if (p + 1 >= length) {
            // Hex-encoded byte is too short.
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 91) + dn);
        }

        int b1 = chars[p];

        if ((b1 >= '0') && (b1 <= '9')) {
            b1 -= '0';
        } else if ((b1 >= 'a') && (b1 <= 'f')) {
            b1 -= 87; // -97 + 10 = -87
        } else if ((b1 >= 'A') && (b1 <= 'F')) {
            b1 -= 55; // -65 + 10 = -55
        } else {
            // Incorrect hex symbol.
            throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 102) + dn);
        }

        int b2 = chars[p + 1];

        if ((b2 >= '0') && (b2 <= '9')) {
            b2 -= '0';
        } else if ((b2 >= 'a') && (b2 <= 'f')) {
            b2 -= 87;
        } else if ((b2 >= 'A') && (b2 <= 'F')) {
            b2 -= 55;
        } else {
            // Incorrect hex symbol.
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 2) + dn);
        }

        return (b1 << 4) + b2;
    }

    /**
     * Returns the value of the first attribute whose type equals attributeType, ignoring case, or
     * null if no type matches or the name is empty or only spaces. The first char of each value
     * selects its reader, and a separator there means an empty value.
     */
    public String getValue(String attributeType) {
        pos = 0;
        beg = 0;
        end = 0;
        cur = 0;
        // A fresh copy is needed because the readers overwrite chars during earlier calls.
        chars = dn.toCharArray();

        String attType = readKey();
        if (attType == null) {
            return null;
        }
        while (true) {
            String hexString;
            if (pos == length) {
                return null;
            }

            switch (chars[pos]) {
                case '+':
                case ',':
                case ';':
                    hexString = "";
                    break;
                case '\"':
                    hexString = readQuotedValue();
                    break;
                case '#':
                    hexString = readHexValue();
                    break;
                default:
                    hexString = readUnquotedValue();
            }

            if (attributeType.equalsIgnoreCase(attType)) {
                // Key found.
                return hexString;
            } else {
                // Make sure we have something following the value of
                // this pair.
                if (pos >= length) {
                    return null;
                }
                // The value reader left pos on the separator, and it is stepped over before the
                // next key is read.
                if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
                    pos++;
                } else {
                    // Unexpected separator.
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 196) + dn);
                }
            }
            attType = readKey();

            if (attType == null) {
                // A separator followed only by spaces is treated as malformed.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 45) + dn);
            }
        }
    }
}
