/*
 * Reads a channel string from the tail of an APK by working backward from the end of the file.
 * readChannel first checks the trailing marker with matchesSignature, then reads the length before
 * it with readShortLE, and then reads that many bytes before the length. A missing marker or a
 * length that is not positive gives an empty string.
 */
package com.bytedance.hume.readapk.channel;

import app.text.crypto.strings.decode.StringDecoder;
import com.strings.crypto.codec.StringCodec;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a channel string stored at the end of an APK file, laid out as
 * [channel bytes][little-endian length][marker bytes].
 */
public class ApkChannelReader {

    public static final byte[] EOCD_SIGNATURE = {};

    /**
     * An exception returns key, which is still null unless decoding already succeeded. The finally
     * block closes the file on every path.
     */
    public static String readChannel(File apk) {
        String key = null;
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(apk, StringCodec.decode(new byte[]{ -28 }, 147));

            long fileSize = file.length();
            byte[] eocd = new byte[EOCD_SIGNATURE.length];

            long offset = fileSize - eocd.length;
            file.seek(offset);
            file.readFully(eocd);
            if (!matchesSignature(eocd)) {
                return "";
            }

            // The two-byte length sits directly before the marker.
            offset = offset - 2;
            file.seek(offset);
            short commentLength = readShortLE(file);

            // The length is a signed short, so a zero length or any value above 32767 (bytes 0x00
            // 0x80 read as -32768) is rejected here.
            if (commentLength <= 0) {
                return "";
            }
            // The channel ends where the length field starts: a length of 5 with the field at
            // offset 1000 reads bytes 995 to 999.
            offset = offset - commentLength;
            file.seek(offset);

            byte[] byteKey = new byte[commentLength];
            file.readFully(byteKey);
            key = new String(byteKey, StringDecoder.decode(new byte[]{}, 245));
            return key;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return key;
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            return key;
        } catch (IOException e3) {
            e3.printStackTrace();
            return key;
        } catch (Exception e4) {
            e4.printStackTrace();
            return key;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static short readShortLE(DataInput in) throws IOException {
        byte[] buffer = new byte[2];
        in.readFully(buffer);
        // Bytes {0x34, 0x12} give 0x1234, which is 4660.
        return ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    private static boolean matchesSignature(byte[] b) {
        // Comparing lengths first keeps the loop from indexing past the end of b.
        if (b.length != EOCD_SIGNATURE.length) {
            return false;
        }
        for (int i = 0; i < EOCD_SIGNATURE.length; i++) {
            if (b[i] != EOCD_SIGNATURE[i]) {
                return false;
            }
        }
        return true;
    }

}
