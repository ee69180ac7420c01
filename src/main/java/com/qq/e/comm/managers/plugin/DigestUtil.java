/*
 * Turns a digest of a file or a string into text by mapping each byte to two NIBBLE_TABLE entries,
 * high four bits first. digest(File) feeds the file into a MessageDigest in 16 KB chunks and
 * returns an empty string when the file is missing or reading fails. digest(String) hashes the
 * string's encoded bytes instead. SignatureVerifier.verifyFile uses digest(File) as the value it
 * compares against a decrypted signature.
 */
package com.qq.e.comm.managers.plugin;

import com.text.codec.util.TextDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.text.crypto.codec.runtime.StringDecoder;

public class DigestUtil {
    // One entry per 4-bit value.
    public static final String[] NIBBLE_TABLE = {StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 49), TextDecoder.decode(new byte[]{-105}, 241), TextDecoder.decode(new byte[]{120}, 247), StringDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{-82}, 147), StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 49), TextDecoder.decode(new byte[]{104}, 221), TextDecoder.decode(new byte[]{-55}, 205), TextDecoder.decode(new byte[]{-34}, 165), StringDecoder.decode(new byte[]{}, 206), TextDecoder.decode(new byte[]{-74}, 234)};

    /**
     * Negative bytes are shifted into 0 to 255 before splitting. For example, byte -1 becomes 255,
     * which gives entries 15 and 15, and byte 58 gives entries 3 and 10.
     */
    public static String encodeByte(byte b) {
        int i = b;
        if (i < 0) {
            i += 256;
        }
        int i2 = i / 16;
        int i3 = i % 16;
        String[] strArr = NIBBLE_TABLE;
        return strArr[i2] + strArr[i3];
    }

    /**
     * Appends two table entries per input byte in input order; an empty array gives an empty
     * string.
     */
    public static String encodeBytes(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bArr.length; i++) {
            stringBuffer.append(encodeByte(bArr[i]));
        }
        return stringBuffer.toString();
    }

    public static String digest(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 139));
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[16384];
            while (true) {
                int read = fileInputStream.read(bArr);
                // A read result of -1 (or 0) ends the loop, and the stream is closed before the
                // text is returned.
                if (read > 0) {
                    instance.update(bArr, 0, read);
                } else {
                    String encoded = encodeBytes(instance.digest());
                    try {
                        fileInputStream.close();
                    } catch (Exception unused) {
                    }
                    return encoded;
                }
            }
        } catch (Exception unused2) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception unused3) {
                }
            }
            return "";
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception unused4) {
                }
            }
            throw th;
        }
    }

    /**
     * A null argument makes the copy step throw, so the result is null. If a later step throws,
     * the copy assigned first is what gets returned.
     */
    public static String digest(String str) {
        String str2 = null;
        try {
            str2 = new String(str);
            str2 = encodeBytes(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 72)).digest(str2.getBytes(StringDecoder.decode(new byte[]{}, 232))));
        } catch (Exception unused) {
        }
        return str2;
    }
}
