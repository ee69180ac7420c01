/*
 * Base of the box types: BoxReader fills the header fields, then readBody runs the parseFields
 * hook, which subclasses override, and skips any declared body units it left unread so the next
 * box starts in place.
 */
package com.bytedance.adsdk.mp4.box;

import android.text.TextUtils;

import com.bytedance.adsdk.media.mp4.io.BoxDataReader;
import com.secure.text.codec.StringDecoder;

import java.io.IOException;

public class Box {
    public int size;
    public int trailer;
    public int type;
    public int version;

    /** Packs a four-character code into a little-endian int. */
    public static int fourCC(String str) {
        // Only the low byte of each char is kept, first char lowest, so "abcd" packs to
        // 0x64636261; any other length gets the fixed value below.
        if (!TextUtils.isEmpty(str) && str.length() == 4) {
            return (str.charAt(0) & 255) | ((str.charAt(1) & 255) << 8) | ((str.charAt(2) & 255) << 16) | ((str.charAt(3) & 255) << 24);
        }
        return -1159790593;
    }

    public void readBody(BoxDataReader reader) throws IOException {
        // size counts only the body, so with size 20 and parseFields reading 8 units, 12 are
        // skipped; reading past size throws instead.
        int remainingBefore = reader.remaining();
        parseFields(reader);
        int consumed = remainingBefore - reader.remaining();
        int i = this.size;
        if (consumed <= i) {
            // Skip the part of the body that parseFields did not read
            if (consumed < i) {
                reader.skip(i - consumed);
                return;
            }
            return;
        }
        throw new IOException(StringDecoder.decrypt(new byte[]{}, 183));
    }

    public void parseFields(BoxDataReader reader) throws IOException {
    }
}
