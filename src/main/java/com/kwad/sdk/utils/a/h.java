/*
 * File helpers and small utilities for storage code. They create a file along with its parent
 * directories, delete a path recursively, read a whole file into a byte array, and replace a
 * file's contents by writing a temporary sibling and renaming it over the target. The read path is
 * af sizing and allocating a buffer, then a(File, byte[], int) filling it. The write path is
 * a(File, byte[]) calling ae for the temporary file, writing it, then deleting the target and
 * renaming. Also included are a binary search over interleaved key/value int arrays and a
 * generator of random 32-character lowercase hex strings.
 */
package com.kwad.sdk.utils.a;

import com.strings.codec.decoder.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import app.text.codec.cipher.impl.StringEncryptor;

public final class h {
    /**
     * A null argument is ignored, and any Exception thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception unused) {
            }
        }
    }

    // Reads an int value through reflection, 4096 when that fails.
    public static int RP() {
        // Looks up a class, one of its static fields (get(null)) and a no-argument method, then
        // calls that method on the field's value and unboxes the result. A missing class or
        // member, a null result or a non-Integer result is caught by the Throwable handler.
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 70));
            Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, 110));
            declaredField.setAccessible(true);
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 139));
            declaredMethod.setAccessible(true);
            return (Integer) declaredMethod.invoke(declaredField.get(null));
        } catch (Throwable unused) {
            return 4096;
        }
    }

    /**
     * An existing regular file returns true untouched. createNewFile returns false when something
     * else, such as a directory, already occupies the path. IOException from creation propagates.
     */
    public static boolean ae(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parentFile = file.getParentFile();
        // getParentFile is null for a bare relative name, so such a file is refused. Missing
        // parent directories are created first.
        if (parentFile == null || (!parentFile.isDirectory() && !parentFile.mkdirs())) {
            return false;
        }
        return file.createNewFile();
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete does not
     * remove a non-empty directory. A null listing is skipped, and delete results are ignored.
     */
    private static void ag(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    ag(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Swallows any Exception from the walk, such as a SecurityException.
     */
    public static void g(File file) {
        try {
            if (file.exists()) {
                ag(file);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns null when the path is not a regular file. A length that needs more than 32 bits is
     * rejected with an IllegalArgumentException that names the path.
     */
    public static byte[] af(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        long length = file.length();
        if (length >> 32 == 0) {
            byte[] buffer = new byte[((int) length)];
            a(file, buffer, (int) length);
            return buffer;
        }
        throw new IllegalArgumentException(new StringBuilder(StringEncryptor.decrypt(new byte[]{}, 24)).append(file.getPath()).toString());
    }

    /**
     * read may return fewer bytes than requested, so the loop continues from offset until length
     * bytes are read or end of file. If the file is shorter, the tail of the buffer keeps its
     * previous contents.
     */
    public static void a(File file, byte[] buffer, int length) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringEncryptor.decrypt(new byte[]{}, 87));
        int offset = 0;
        try {
            while (offset < length) {
                int read = randomAccessFile.read(buffer, offset, length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        } finally {
            closeQuietly(randomAccessFile);
        }
    }

    /**
     * Holder for the hex digit table and the shared SecureRandom that RO uses.
     */
    public static final class a {
        public static final char[] aZX = "0123456789abcdef".toCharArray();
        public static final SecureRandom aZW = new SecureRandom();
    }

    // Searches the keys stored at the even indices of a key/value array.
    public static int binarySearch(int[] keyValues, int key) {
        int low = 0;
        // high is the index of the last pair (length / 2 - 1), and mid counts pairs, not array
        // slots. Keys must be ascending. An empty array returns -1.
        int high = (keyValues.length >> 1) - 1;
        while (low <= high) {
            int sum = high + low;
            // The unsigned shift halves sum without a negative result.
            int mid = sum >>> 1;
            int index = mid << 1;
            int value = keyValues[index];
            if (value < key) {
                low = mid + 1;
            } else if (value <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // On a miss, returns the pair index of the largest key below key, or -1 if every key is
        // larger. For example, {10,a,20,b,30,c} with key 25 goes mid 1 (20<25, low 2), then mid 2
        // (30>25, high 1), and returns 1.
        return high;
    }

    public static String RO() {
        byte[] bytes = new byte[16];
        a.aZW.nextBytes(bytes);
        char[] chars = new char[32];
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            int pos = i << 1;
            char[] digits = a.aZX;
            // Writes the high nibble, then the low nibble. The & 15 drops sign extension from
            // negative bytes, so 0xA7 becomes 'a' then '7'.
            chars[pos] = digits[(b >> 4) & 15];
            chars[pos + 1] = digits[b & 15];
        }
        return new String(chars);
    }

    // Writes to a sibling file first, then renames it over the target.
    public static boolean a(File file, byte[] data) {
        try {
            // The temporary file sits in the same directory as the target, with a suffix appended
            // to the target's name.
            File tempFile = new File(file.getParent(), file.getName() + StringEncryptor.decrypt(new byte[]{}, 98));
            // ae returns true for an existing file, so a temporary file left by an earlier failed
            // call is reused.
            if (!ae(tempFile)) {
                return false;
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, StringEncryptor.decrypt(new byte[]{}, 63));
            try {
                // setLength truncates any older, longer content before the write.
                randomAccessFile.setLength(data.length);
                randomAccessFile.write(data);
            } finally {
                closeQuietly(randomAccessFile);
            }
            // The rename runs only once the target is gone. If deleting the target fails, false is
            // returned and the temporary file stays on disk.
            if (!file.exists() || file.delete()) {
                return tempFile.renameTo(file);
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
