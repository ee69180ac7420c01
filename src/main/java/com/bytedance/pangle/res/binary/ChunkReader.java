/*
 * Walks a compiled resource table held in a byte array, reading chunk headers in sequence. For
 * each qualifying entry value it hands the data, an id, the int from EntryRewriter.position and
 * the listener to EntryRewriter.rewrite. parse reads the top chunk and package count, then calls
 * readPackage once per package; readPackage dispatches to readChunks or readResourceTypes, which
 * reach readTypeSpec and the entry readers. currentChunk is shared state that readChunk overwrites
 * and checkChunkType tests, so each reader relies on readChunk having already been called for its
 * chunk.
 */
package com.bytedance.pangle.res.binary;

import app.text.crypto.string.codec.StringDecoder;
import com.strings.codec.runtime.TextDecoder;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.logging.Logger;

/**
 * Walks the chunks of a compiled resource table.
 */
public class ChunkReader {

    private static final Logger LOGGER = Logger.getLogger(ChunkReader.class.getName());
    /**
     * The position-tracking stream lets offsets be compared with chunk bounds so leftover bytes
     * can be skipped.
     */
    private final PositionInputStream reader;
    private final DataReader input;
    private final byte[] data;
    private final Listener callback;
    private ChunkHeader currentChunk;

    public ChunkReader(byte[] data, Listener listener) {
        reader = new PositionInputStream(new ByteArrayInputStream(data));
        input = new DataReader(new Source(reader));
        this.data = data;
        callback = listener;
    }

    /**
     * Reads a variable-length config block whose first int is its own size. Fields past byte 28
     * are read only if headerSize reaches 32, 36, 48, 52 or 56. pos tracks the bytes consumed, so
     * any remainder is skipped. Example: headerSize 40 reads through the 36 group, leaving pos 36
     * and a final skip of 4. Values are discarded; only the stream position matters.
     */
    private void readHeader() throws IOException {
        int headerSize = input.readInt();
        if (headerSize < 28)
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 117));
        int pos = 28;
        input.readShort();
        input.readShort();
        input.readByte();
        input.readByte();
        input.readByte();
        input.readByte();
        input.readByte();
        input.readByte();
        input.readUnsignedShort();
        input.readByte();
        input.readByte();
        input.readByte();
        input.skipBytes(1);
        input.readShort();
        input.readShort();
        input.readShort();
        input.skipBytes(2);
        // later fields are only present when the declared size covers them
        if (headerSize >= 32) {
            input.readByte();
            input.readByte();
            input.readShort();
            pos = 32;
        }
        if (headerSize >= 36) {
            input.readShort();
            input.readShort();
            pos = 36;
        }
        if (headerSize >= 48) {
            // readString consumes exactly 4 and then 8 bytes, keeping the offsets aligned.
            readString(4).toCharArray();
            readString(8).toCharArray();
            pos = 48;
        }
        if (headerSize >= 52) {
            input.readByte();
            input.readByte();
            input.skipBytes(2);
            pos = 52;
        }
        if (headerSize >= 56) {
            input.skipBytes(4);
            pos = 56; // NOSONAR
        }
        // Bytes beyond 56 are read whole and logged only at fine level if all zero. Example:
        // headerSize 64 reads 8 bytes, making pos 64, so nothing remains to skip.
        if (headerSize - 56 > 0) {
            byte[] containedMap = new byte[headerSize - 56];
            pos += containedMap.length;
            input.readFully(containedMap);
            BigInteger containedMapHex = new BigInteger(1, containedMap);
            if (containedMapHex.equals(BigInteger.ZERO)) {
                LOGGER.fine(String.format(TextDecoder.decode(new byte[]{}, 237), 56));
            } else {
                LOGGER.warning(String.format(StringDecoder.decode(new byte[]{}, 89), 56, headerSize, containedMapHex));
            }
        }
        if (headerSize - pos > 0) {
            input.skipBytes(headerSize - pos);
        }
    }

    /**
     * Expects currentChunk type 514, skips one byte and 3 padding bytes, then skips entryCount
     * ints. Example: entryCount 10 skips 40 bytes.
     */
    private void skipTable() throws IOException {
        checkChunkType(514);
        input.readUnsignedByte();
        input.skipBytes(3);
        int entryCount = input.readInt(); // entryCount
        int mapEntryTableSize = entryCount * 4; //NOSONAR
        input.skipBytes(mapEntryTableSize);
    }

    /**
     * The first position and id pair is rewritten on its own. Then count further pairs are read,
     * each followed by a full value read by readEntryValue.
     */
    private void readRelocations() throws IOException {
        int srcType = EntryRewriter.position(input);
        int srcId = input.readInt(); // srcId
        EntryRewriter.rewrite(data, srcId, srcType, callback);
        int count = input.readInt(); //count
        for (int i = 0; i < count; i++) {
            int type = EntryRewriter.position(input);
            int id = input.readInt();
            EntryRewriter.rewrite(data, id, type, callback);
            readEntryValue();
        }
    }

    /**
     * At end of stream ChunkHeader.read returns type -1, which matches no expected type, so the
     * dispatch loops stop.
     */
    private ChunkHeader readChunk() throws IOException {
        currentChunk = ChunkHeader.read(input, reader);
        return currentChunk;
    }

    private void readResourceTypes() throws IOException {
        // Each of the count records is an int plus 256 bytes, 260 bytes in all, and is skipped
        // unread.
        checkChunkType(515);
        int count = input.readInt(); // count
        for (int i = 0; i < count; i++) {
            input.readInt();
            input.skipBytes(256);
        }
        while (readChunk().type == 513) {
            readChunks();
        }
    }

    /**
     * Consumes consecutive 514 chunks with skipTable, then each 513 chunk with readTypeSpec. It
     * returns with currentChunk holding the first chunk of any other type.
     */
    private void readChunks() throws IOException {
        skipTable();
        readChunk();
        for (short type = currentChunk.type; type == 514; type = currentChunk.type) {
            skipTable();
            readChunk();
        }

        while (currentChunk.type == 513) {
            this.readTypeSpec();
            // If readTypeSpec stopped short of the chunk end, the gap is skipped so the next
            // readChunk starts on a chunk boundary.
            if (reader.getPosition() < currentChunk.end) {
                LOGGER.warning(new StringBuilder(StringDecoder.decode(new byte[]{}, 122)).append(currentChunk.end - reader.getPosition()).append(StringDecoder.decode(new byte[]{}, 11)).toString());
                reader.skip(currentChunk.end - reader.getPosition());
            }
            readChunk();
        }
    }

    /**
     * Expects type 512, then skips an int, 256 bytes and four ints. Only a 288-byte header carries
     * an extra int, which must not be positive.
     */
    private void readPackage() throws IOException {
        checkChunkType(512);
        input.readInt();
        input.skipBytes(256);
        input.skipInt();
        input.skipInt();
        input.skipInt();
        input.skipInt();
        if (currentChunk.headerSize == 288) {
            int typeIdOffset = input.readInt(); // typeIdOffset
            if (typeIdOffset > 0) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 185));
            }
        }
        ConfigReader.read(input);
        ConfigReader.read(input);
        readChunk();
        boolean parsed = true;
        // Each branch leaves currentChunk on the next unhandled chunk, so dispatch repeats while
        // it is 514 or 515. Any other type ends this package and is left for the next readPackage
        // call.
        while (parsed) {
            switch (currentChunk.type) {
                case 514: {
                    readChunks();
                    continue;
                }
                case 515: {
                    readResourceTypes();
                    continue;
                }
                default: {
                    parsed = false;
                }
            }
        }
    }

    private void readEntry() throws IOException {
        // A negative size is rejected before the flags are read.
        int size = input.readShort(); // size
        if (size < 0)
            throw new RuntimeException(TextDecoder.decode(new byte[]{}, 229));
        // flags of Entry
        short flags = input.readShort();
        input.readInt();
        // Flag bit 1 clear means a single value follows; set means readRelocations handles the
        // pair list.
        if ((flags & 1) == 0) {
            readEntryValue();
        } else {
            readRelocations();
        }
    }

    private void readEntryValue() throws IOException {
        // Each value must have size 8 and a zero byte before its type.
        input.checkShort((short) 8); // value size
        input.checkByte((byte) 0);
        // data type
        byte type = input.readByte();
        int index = EntryRewriter.position(input);
        int id = input.readInt();
        // Only types 1 and 2 cause a rewrite; other types still consume the position and id so the
        // stream stays aligned.
        if (type == 1) {
            EntryRewriter.rewrite(data, id, index, callback);
        }
        if (type == 2) {
            EntryRewriter.rewrite(data, id, index, callback);
        }
    }

    private void readTypeSpec() throws IOException {
        // Expects type 513; the byte fields and padding are discarded, and specCount and
        // entryStart size the flag array.
        checkChunkType(513);
        input.readUnsignedByte();
        input.readByte();
        input.skipBytes(2);
        int specCount = input.readInt();

        int entryStart = input.readInt();

        // read header
        readHeader();
        // This is the offset where the flag array should start. Example: start 1000, entryStart
        // 200, specCount 10 gives 1160; any gap from the current position is skipped.
        int specSize = currentChunk.start + entryStart - specCount * 4; //NOSONAR
        if (specSize != reader.getPosition()) {
            LOGGER.warning(new StringBuilder(StringDecoder.decode(new byte[]{}, 216)).append(specSize - reader.getPosition()).append(TextDecoder.decode(new byte[]{}, 60)).toString());
            input.skipBytes(specSize - reader.getPosition());
        }
        final int[] flags = input.readIntArray(specCount);
        HashSet<Integer> collectSpecTable = new HashSet<>();
        // Flags equal to -1 are skipped, and a flag value already seen is not read again, so
        // readEntry runs once per distinct other value. Example: flags {0, -1, 0, 8} make two
        // readEntry calls.
        for (final int flag : flags) {
            if (flag == -1) {
                continue;
            }
            if (collectSpecTable.contains(flag)) {
                continue;
            }
            this.readEntry();
            collectSpecTable.add(flag);
        }
    }

    /**
     * 解析arsc
     *
     * @throws IOException
     */
    public void parse() throws IOException {
        // The top chunk must be type 2. The readChunk after ConfigReader.read leaves currentChunk
        // on the first package for readPackage.
        enterChunk(2);
        int packagesCount = input.readInt();
        ConfigReader.read(input);
        readChunk();

        for (int i = 0; i < packagesCount; i++) {
            readPackage();
        }
    }

    /**
     * Reads up to len bytes and stops at a zero byte, then skips the rest so len bytes are
     * consumed in total. Example: len 4 with bytes 'e','n',0,x appends "en", breaks with i at 1
     * and skips that one byte.
     */
    private String readString(int len) throws IOException {
        int i = len;
        StringBuilder sb = new StringBuilder(16);
        while (i-- != 0) {
            short ch = (short) input.readByte();
            if (ch == 0) {
                break;
            }
            sb.append((char) ch);
        }
        input.skipBytes(i);
        return sb.toString();
    }

    /**
     * Reads the next header into currentChunk before checking its type, unlike checkChunkType
     * alone, which tests the chunk already read.
     */
    private void enterChunk(int type) throws IOException {
        readChunk();
        checkChunkType(type);
    }

    /**
     * A type mismatch throws an unchecked RuntimeException, aborting parse.
     */
    private void checkChunkType(int expectedType) {
        if (currentChunk.type != expectedType) {
            throw new RuntimeException(String.format(StringDecoder.decode(new byte[]{}, 99), expectedType, currentChunk.type));
        }
    }

    /**
     * Resource table chunk header information.
     */
    public static class ChunkHeader {

        /**
         * 类型
         */
        public final short type;
        /**
         * header size
         */
        public final int headerSize;
        /**
         * size
         */
        public final int size;
        /**
         * 开始偏移量
         */
        public final int start;
        /**
         * 结束偏移量
         */
        public final int end;

        public ChunkHeader(short type, int headerSize, int size, int start) {
            this.type = type;
            this.headerSize = headerSize;
            this.size = size;
            this.start = start;
            // end is the absolute offset just past this chunk, used to skip unread bytes.
            this.end = start + size;
        }

        /**
         * 读取chunk
         */
        public static ChunkHeader read(DataReader input, PositionInputStream reader) throws IOException {
            // start is captured before the type is read, so it marks the header's first byte.
            int start = reader.getPosition();
            short type;
            try {
                type = input.readShort();
            } catch (EOFException e) {
                // An end of stream on the type yields a type -1 header of size 0, which stops the
                // callers' loops.
                return new ChunkHeader((short) (-1), 0, 0, reader.getPosition());
            }

            return new ChunkHeader(type, input.readShort(), input.readInt(), start);
        }
    }
}
