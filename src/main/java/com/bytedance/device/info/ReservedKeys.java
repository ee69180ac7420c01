/*
 * Holds a fixed set of decoded key strings. A static initializer fills it once, when the class
 * loads, and getKeys hands it out. No method here adds or removes keys after that.
 */
package com.bytedance.device.info;

import app.text.crypto.strings.codec.StringDecoder;

import com.strings.codec.bytes.ByteStringDecoder;

import java.util.HashSet;
import java.util.Set;

public final class ReservedKeys {

    private static final Set<String> keys = new HashSet<>();

    /**
     * Returns the live HashSet, not a copy, so any change a caller makes is seen by every later
     * caller. HashSet is not synchronized, so concurrent changes need outside locking.
     */
    public static Set<String> getKeys() {
        return keys;
    }

    static {
        // There are thirty-three add calls, but being a set drops duplicates. ByteStringDecoder
        // index 4 is added twice, so its second add changes nothing and the set holds at most 32
        // entries. Entries from the two decoders could also decode to equal strings and merge the
        // same way. The order of the adds does not matter.
        keys.add(ByteStringDecoder.decode(new byte[]{}, 33));
        keys.add(StringDecoder.decode(new byte[]{}, 103));
        keys.add(StringDecoder.decode(new byte[]{}, 51));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 11));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 165));
        keys.add(StringDecoder.decode(new byte[]{}, 49));
        keys.add(StringDecoder.decode(new byte[]{}, 69));
        keys.add(StringDecoder.decode(new byte[]{}, 137));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 150));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 170));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 4));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 183));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 32));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 124));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 201));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 16));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 157));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 216));
        keys.add(StringDecoder.decode(new byte[]{}, 191));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 7));
        keys.add(StringDecoder.decode(new byte[]{}, 249));
        keys.add(StringDecoder.decode(new byte[]{}, 183));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 163));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 149));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 199));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 61));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 111));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 4));
        keys.add(StringDecoder.decode(new byte[]{}, 25));
        keys.add(StringDecoder.decode(new byte[]{}, 122));
        keys.add(StringDecoder.decode(new byte[]{}, 45));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 139));
        keys.add(ByteStringDecoder.decode(new byte[]{}, 164));
    }
}
