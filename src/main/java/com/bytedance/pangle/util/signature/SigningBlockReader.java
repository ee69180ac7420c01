/*
 * Finds the APK signing block of a file and fingerprints it. The code reads the ZIP
 * end-of-central-directory record and checks that the central directory fills exactly the bytes
 * before that record. It then reads the block that ends where the central directory starts and
 * checks its size fields and magic. inspect walks the block's entries looking for either of two
 * recognised scheme IDs. On a match it stores a name in the shared static schemeName and returns a
 * digest of the whole block together with that name and an error text.
 */
package com.bytedance.pangle.util.signature;

import android.util.Pair;

import com.textcodec.runtime.decoder.StringDecoder;
import com.bytedance.pangle.util.FileUtils2;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import stringcodec.runtime.cipher.text.core.StringCipher;

public class SigningBlockReader {

    /**
     * Set only by hasKnownSchemeId on a match and read by inspect; nothing resets it, so it keeps
     * the name from the most recent match across calls.
     */
    private static String schemeName = "";

    /**
     * Returns the whole signing block, with its size fields and magic included. The catch closes
     * the file and rethrows, so an error reaches the caller unchanged and the file is closed on
     * both the failing and the normal path.
     */
    private static ByteBuffer readSigningBlock(File file) throws Exception {
        ByteBuffer byteBuffer;
        RandomAccessFile  randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 151));
            Pair<ByteBuffer, Long> centralDirectoryAndOffset = readCentralDirectory(randomAccessFile);
            ByteBuffer centralDirectory = centralDirectoryAndOffset.first;
            long centralDirectoryOffset = centralDirectoryAndOffset.second;
            // A true result for the end record's offset stops the read before any signing-block
            // bytes are fetched.
            if (ZipUtils.isEndRecordAt(randomAccessFile, centralDirectoryOffset)) {
                throw new Exception(StringCipher.decode(new byte[]{}, 212));
            }
            // Despite its name, this holds the start of the central directory, which is where the
            // signing block must end.
            long eocdOffset = readBlockSize(centralDirectory, centralDirectoryOffset);
            Pair<ByteBuffer, Long> data = readSigningBlockAt(randomAccessFile, eocdOffset);
            byteBuffer = data.first;
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return byteBuffer;
    }

    /**
     * Returns {digest of the signing block, schemeName, error}. A missing or malformed block
     * throws, and the exception is swallowed, so the digest and error both stay empty. A block
     * with no recognised scheme gives an empty digest and a non-empty error.
     */
    public static String[] inspect(File file) {
        String blockData = "";
        String error = "";
        try {
            ByteBuffer byteBuffer = SigningBlockReader.readSigningBlock(file);
            if (SigningBlockReader.hasKnownSchemeId(byteBuffer)) {
                blockData = FileUtils2.digest(byteBuffer.array());
                error = "";
            } else {
                error = StringDecoder.decode(new byte[]{}, 38);
            }
        } catch (Exception ignored) {
        }
        return new String[]{blockData, schemeName, error};
    }

    private static Pair<ByteBuffer, Long> readCentralDirectory(RandomAccessFile file) throws Exception {
        Pair<ByteBuffer, Long> result = ZipUtils.locateEndRecord(file);
        if (result == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 37));
        }
        return result;
    }

    /**
     * Checks that the central directory starts no later than the end record and fills exactly the
     * bytes up to it. For example, a directory at 1000 with size 200 requires the record at 1200.
     * Returns the directory's start, not a size.
     */
    private static long readBlockSize(ByteBuffer eocdBuffer, long eocdOffset) throws Exception {
        long cdOffset = ZipUtils.getCentralDirectoryOffset(eocdBuffer);
        if (cdOffset > eocdOffset) {
            throw new Exception(StringCipher.decode(new byte[]{}, 162) + cdOffset + StringDecoder.decode(new byte[]{}, 86) + eocdOffset);
        }
        long cdSize = ZipUtils.getCentralDirectorySize(eocdBuffer);
        if (cdSize + cdOffset != eocdOffset) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 103));
        }
        return cdOffset;
    }

    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringCipher.decode(new byte[]{}, 2));
        }
    }

    /**
     * The last 24 bytes before cdOffset hold an 8-byte size followed by the 16-byte magic. The
     * size counts everything after the leading 8-byte copy of itself, so the block spans size + 8
     * bytes. Returns the block and its start offset.
     */
    public static Pair<ByteBuffer, Long> readSigningBlockAt(RandomAccessFile randomAccessFile, long cdOffset) throws Exception {
        // 32 bytes is the smallest possible block: two 8-byte size fields plus the 16-byte magic.
        if (cdOffset < 32L) {
            throw new Exception(StringCipher.decode(new byte[]{}, 103) + cdOffset);
        }
        ByteBuffer bufferBlockSizeAndMagic = ByteBuffer.allocate(24);
        bufferBlockSizeAndMagic.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(cdOffset - bufferBlockSizeAndMagic.capacity());
        randomAccessFile.readFully(bufferBlockSizeAndMagic.array(), bufferBlockSizeAndMagic.arrayOffset(), bufferBlockSizeAndMagic.capacity());
        // magic of the APK signing block
        if (bufferBlockSizeAndMagic.getLong(8) != 2334950737559900225L || bufferBlockSizeAndMagic.getLong(16) != 3617552046287187010L) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 111));
        }
        long blockSizeValue = bufferBlockSizeAndMagic.getLong(0);
        // Sizes under 24 could not hold the trailer. Capping at Integer.MAX_VALUE - 8 keeps size +
        // 8 within an int, so the cast below cannot overflow.
        if (blockSizeValue < bufferBlockSizeAndMagic.capacity() || blockSizeValue > 2147483639) {
            throw new Exception(StringCipher.decode(new byte[]{}, 7) + blockSizeValue);
        }
        int checkedBlockSize = (int) (blockSizeValue + 8);
        // Example: a size of 4096 gives a 4104-byte buffer that starts 4104 bytes before the
        // central directory.
        long blockStartOffset = cdOffset - checkedBlockSize;
        if (blockStartOffset < 0) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 8) + blockStartOffset);
        }

        ByteBuffer blockBuffer = ByteBuffer.allocate(checkedBlockSize);
        blockBuffer.order(ByteOrder.LITTLE_ENDIAN);
        randomAccessFile.seek(blockStartOffset);
        randomAccessFile.readFully(blockBuffer.array(), blockBuffer.arrayOffset(), blockBuffer.capacity());
        // The first 8 bytes repeat the size; if the two copies differ, the bytes do not form one
        // consistent block.
        long blockSizeAtEnd = blockBuffer.getLong(0);
        if (blockSizeAtEnd != blockSizeValue) {
            throw new Exception(
                    StringCipher.decode(new byte[]{}, 184) + blockSizeAtEnd + StringCipher.decode(new byte[]{}, 139) + blockSizeValue);
        }
        return Pair.create(blockBuffer, blockStartOffset);

    }

    /**
     * Walks the entries that lie between the leading size and the 24-byte trailer. Each entry has
     * an 8-byte length, followed by a 4-byte scheme ID and its value, which together fill that
     * length. Stops at the first recognised ID and stores the matching name; returns false if none
     * is found.
     */
    private static boolean hasKnownSchemeId(ByteBuffer signingBlock) throws Exception {
        checkLittleEndian(signingBlock);

        ByteBuffer byteBuffer = sliceBuffer(signingBlock, 8, signingBlock.capacity() - 24);
        int entryCount = 0;
        while (byteBuffer.hasRemaining()) {
            entryCount++;
            if (byteBuffer.remaining() < 8) {
                throw new Exception(StringCipher.decode(new byte[]{}, 179) + entryCount);
            }
            long nextEntryLength = byteBuffer.getLong();
            // The length must at least cover the 4-byte ID and must fit in an int.
            if (nextEntryLength < 4 || nextEntryLength > Integer.MAX_VALUE) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 194) + entryCount + StringDecoder.decode(new byte[]{}, 211) + nextEntryLength);
            }
            int nextEntryLengthInt = (int) nextEntryLength;
            // Computed before the ID is read, so the jump below skips the whole value rather than
            // only the ID.
            int nextEntryPos = byteBuffer.position() + nextEntryLengthInt;
            if (nextEntryLengthInt > byteBuffer.remaining()) {
                throw new Exception(StringCipher.decode(new byte[]{}, 178) + entryCount + StringDecoder.decode(new byte[]{}, 244) + nextEntryLengthInt + StringCipher.decode(new byte[]{}, 85) + byteBuffer.remaining());
            }
            int sigSchemeId = byteBuffer.getInt();
            if (sigSchemeId == 0xf05368c0) {
                schemeName = StringDecoder.decode(new byte[]{}, 188);
                return true;
            } else if (sigSchemeId == 0x7109871a) {
                schemeName = StringCipher.decode(new byte[]{}, 106);
                return true;
            }
            byteBuffer.position(nextEntryPos);
        }
        return false;
    }

    /**
     * Returns a view of bytes [start, end) that shares the buffer's content and starts at position
     * 0, and leaves the source buffer's position and limit as they were.
     */
    private static ByteBuffer sliceBuffer(ByteBuffer buffer, int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 172) + start);
        }
        if (end < start) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 152) + end + StringCipher.decode(new byte[]{}, 185) + start);
        }
        int capacity = buffer.capacity();
        if (end > buffer.capacity()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 71) + end + StringDecoder.decode(new byte[]{}, 37) + capacity);
        }
        int originalLimit = buffer.limit();
        int originalPosition = buffer.position();
        try {
            // Moving position to 0 first keeps the current position within the new limit, so
            // setting position to start afterwards always succeeds.
            buffer.position(0);
            buffer.limit(end);
            buffer.position(start);
            ByteBuffer result = buffer.slice();
            // slice() always starts in big-endian order, so the source order is copied to keep the
            // little-endian reads correct.
            result.order(buffer.order());
            return result;
        } finally {
            // Restoring in this order keeps the position within the limit at every step, so the
            // final position call is accepted.
            buffer.position(0);
            buffer.limit(originalLimit);
            buffer.position(originalPosition);
        }
    }
}
