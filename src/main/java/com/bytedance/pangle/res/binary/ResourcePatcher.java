/*
 * Rewrites resource references inside selected entries of a plugin APK in place so they point at
 * the host app's resource ids. patchResources loads a JSON mapping, either from a file beside the
 * APK or from a ZIP entry, and collects the set of entry names to rewrite. It hands rewriteEntries
 * a Listener whose remap resolves each old id by type and name against the host's resources.
 * rewriteEntries memory-maps the APK, walks the ZIP central directory, passes each listed
 * uncompressed entry to EntryRewriter and writes the bytes back at the same offset. The updated id
 * map is then saved as JSON next to the APK.
 */
package com.bytedance.pangle.res.binary;

import android.text.TextUtils;

import com.stringguard.runtime.core.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.OffsetBytes;
import com.bytedance.pangle.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stringguard.runtime.codec.secure.support.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按宿主中的资源 id 就地改写插件包内指定条目中的资源引用
 */
public class ResourcePatcher {

    /**
     * Returns 100 on success, 200 when the APK lacks the expected entry, and 300 on any other
     * failure, with a reason appended to log. The clean flag picks where the mapping JSON comes
     * from.
     */
    public int patchResources(final File apk, boolean clean, StringBuilder log) {
        ZipFile zf = null;
        try {
            zf = new ZipFile(apk);
            ZipEntry arscEntry = zf.getEntry(StringDecoder.decode(new byte[]{}, 89));
            if (arscEntry == null) return 200;

            String jsonString;
            if (clean) {
                // In clean mode the JSON must already exist as a file in the APK's directory; a
                // missing file ends the run with 300 before anything is rewritten.
                File pFile = new File(apk.getParentFile(), StringDecoder.decode(new byte[]{}, 67));
                if (!pFile.exists()) {
                    ZeusLogger.errReport(StringDecoder.decode(new byte[]{-72,-35,-86,-44,-13,-92,-40,0,84,89,7,-14,-27,-33,-36,37,-62,54,-15}, 81), StringDecoder.decode(new byte[]{98,7,118,54,95,17,115,-79,-1,-12,-124,124,95,83,88,-93,70,-2,53,35,-53,-77,46,-103,-103,120,82,74,-79,103,-42,-41,-9}, 98) + pFile.getAbsolutePath());
                    log.append(StringDecrypter.decrypt(new byte[]{104,79,71,81,48,76,110,51,108,86,99,90,69,109,75,97,117,98,87,43,82,97,65,89,48,56,85,116,86,99,104,47,102,53,54,48,114,70,101,66,77,68,69,82,10}, 163));
                    log.append(pFile.getAbsolutePath());
                    return 300;
                }
                jsonString = FileUtils.read(pFile);
            } else {
                // Otherwise the JSON is the entry found above, read whole into memory;
                // baos.toString() decodes it with the platform default charset.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                FileUtils.copy(zf.getInputStream(arscEntry), baos);
                jsonString = baos.toString();
            }
            // Null or empty JSON counts as failure, and the clean flag is logged for context.
            if (TextUtils.isEmpty(jsonString)) {
                ZeusLogger.errReport(StringDecrypter.decrypt(new byte[]{111,77,87,121,122,79,117,56,119,66,104,77,81,82,47,113,47,99,102,69,80,100,111,117,54,81,61,61,10}, 133), StringDecrypter.decrypt(new byte[]{89,65,86,121,68,70,89,78,98,73,114,76,49,53,86,108,81,50,53,80,116,49,109,49,99,110,110,70,56,50,84,75,109,109,112,66,72,76,82,106,48,112,106,97,105,54,74,90,117,68,113,78,98,65,61,61,10}, 53) + clean);
                log.append(StringDecrypter.decrypt(new byte[]{43,112,47,111,108,115,121,88,57,104,66,82,84,81,47,47,50,102,84,86,76,99,77,118,54,79,78,102,97,102,74,67,74,56,55,115,54,82,105,85,100,105,120,102,67,103,114,87,78,90,48,109,107,100,82,121,10}, 68));
                log.append(clean);
                return 300;
            }
            // The same text is parsed twice: obj is only read, while pkg holds the map that remap
            // edits and that is written out at the end, so edits never disturb the lookups.
            final JSONObject obj = new JSONObject(jsonString);
            final JSONObject pkg = new JSONObject(jsonString);
            JSONArray jEntries = (JSONArray) obj.get(StringDecoder.decode(new byte[]{}, 61));
            final HashSet<String> entries = new HashSet<String>();
            // Entry names go into a set so accepts and rewriteEntries test membership quickly;
            // duplicate names collapse.
            for (int i = 0; i < jEntries.length(); ++i) {
                entries.add((String) jEntries.get(i));
            }
            final JSONObject resources = (JSONObject) obj.get(StringDecoder.decode(new byte[]{}, 135));
            final JSONObject pkgMap = (JSONObject) pkg.get(StringDecoder.decode(new byte[]{-64,-91,-44,-108,-3,-77,-47,19,93,86}, 137));
            // A one-element array lets the anonymous Listener increment a counter, since captured
            // locals must be effectively final.
            final int[] count = new int[]{0};
            rewriteEntries(
                    apk,
                    entries,
                    new Listener() {
                        @Override
                        public boolean accepts(String name) {
                            return entries.contains(name);
                        }

                        @Override
                        public int remap(int oldRef) {
                            // The key is a prefix plus the lowercase hex of the id without leading
                            // zeros, e.g. 0x7f010005 gives "7f010005" after the prefix. Ids absent
                            // from the map come back unchanged.
                            String oldEntryKey = StringDecrypter.decrypt(new byte[]{}, 88)  + Integer.toHexString(oldRef);
                            String oldEntryValue = (String) resources.opt(oldEntryKey);
                            if (oldEntryValue == null) {
                                return oldRef;
                            }
                            // The stored value is split in two: part [1] is used as the resource
                            // name and part [0] as its type, both resolved in the host
                            // application's package. getIdentifier returns 0 when nothing matches.
                            int identifier = Zeus.getAppApplication().getResources().getIdentifier(oldEntryValue.split(StringDecoder.decode(new byte[]{}, 192))[1], oldEntryValue.split(StringDecoder.decode(new byte[]{}, 203))[0], Zeus.getAppApplication().getPackageName());
                            if (identifier == 0) {
                                // A second try applies a pattern replacement to the name before
                                // resolving again.
                                identifier = Zeus.getAppApplication().getResources().getIdentifier(oldEntryValue.split(StringDecoder.decode(new byte[]{}, 175))[1].replaceAll(StringDecrypter.decrypt(new byte[]{}, 84), StringDecrypter.decrypt(new byte[]{}, 127)),
                                        oldEntryValue.split(StringDecoder.decode(new byte[]{}, 197))[0], Zeus.getAppApplication().getPackageName());
                            }
                            // If neither lookup resolves, the reference is left as is and a
                            // warning records the value.
                            if (identifier == 0) {
                                ZeusLogger.w(StringDecrypter.decrypt(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 246) + oldEntryValue);
                                return oldRef;
                            }
                            String newEntryKey = StringDecoder.decode(new byte[]{}, 204) + Integer.toHexString(identifier);
                            // The old key is dropped only when it still maps to this same value,
                            // so a key already reused for another resource is kept; the value is
                            // then stored under the host id.
                            if(TextUtils.equals(pkgMap.optString(oldEntryKey), oldEntryValue)) {
                                pkgMap.remove(oldEntryKey);
                            }
                            try {
                                pkgMap.put(newEntryKey, oldEntryValue);
                            } catch (Throwable e) {
                                ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 24), e);
                            }

                            // Only references whose id actually changed are counted; ones
                            // resolving to the same id still refresh the map.
                            if (identifier != oldRef) {
                                count[0]++;
                            }

                            return identifier;
                        }
                    });
            ZeusLogger.d(StringDecoder.decode(new byte[]{-116,-23,-98,-32,-57,-112,-20,52,96,109,51,-58,-47,-21,-24,17,-10,2,-59}, 243), StringDecrypter.decrypt(new byte[]{}, 11) + count[0]);
            // The edited pkg map, not obj, is saved beside the APK; a failed write returns 300
            // even though the APK bytes were already changed.
            boolean writeOk = FileUtils.write(pkg.toString(),
                    new File(apk.getParentFile(), StringDecoder.decode(new byte[]{}, 200)), log);
            if (writeOk) {
                return 100;
            } else {
                ZeusLogger.errReport(StringDecoder.decode(new byte[]{124,25,110,16,55,96,28,-60,-112,-99,-61,54,33,27,24,-31,6,-14,53}, 171), StringDecoder.decode(new byte[]{}, 98) + log.toString());
                log.append(StringDecrypter.decrypt(new byte[]{98,82,57,48,68,87,65,75,102,97,55,54,116,117,73,97,79,120,48,97,54,85,99,61,10}, 181));
                return 300;
            }
        } catch (Throwable t) {
            // Any exception from parsing, casting or rewriting lands here and yields 300 with the
            // message appended to log.
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 31), StringDecrypter.decrypt(new byte[]{}, 232) + t.getMessage(), t);
            log.append(StringDecrypter.decrypt(new byte[]{}, 208));
            log.append(t.getMessage());
            return 300;
        } finally {
            // rewriteEntries maps the file through its own handle, so closing this ZipFile does
            // not affect its edits.
            if (zf != null) {
                StreamUtils.closeQuietly(zf);
            }
        }
    }

    /**
     * Each entry is rewritten to the same length at the same offset, so the APK's size and ZIP
     * layout stay unchanged. Throws if no end record is found or a record signature does not
     * match.
     */
    private void rewriteEntries(File bpk, HashSet<String> entries, Listener listener) throws Throwable {
        MappedByteBuffer buf = mapFile(bpk);

        int eocd = findEndOfCentralDirectory(buf);
        if (eocd == -1) {
            throw new Throwable(StringDecrypter.decrypt(new byte[]{}, 69));
        }

        // In the end record the directory size sits at byte 12 and its start offset at byte 16, so
        // cdEnd bounds the loop.
        int cdSize = buf.getInt(eocd + 12);
        int cdStart = buf.getInt(eocd + 16);
        int cdEnd = cdStart + cdSize;
        short lfhSz;
        short efSz;
        // 遍历中央目录中的每条记录
        for (int offset = cdStart; offset < cdEnd; offset += 46 + lfhSz + efSz) {
            // Each central record must start with signature 0x02014b50; anything else stops the
            // walk with an exception.
            if (buf.getInt(offset) != 0x02014b50) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 246) + buf.getInt(offset));
            }
            // Bytes 28 and 30 give the name and extra-field lengths, and the name begins at byte
            // 46, which is why the loop advances by 46 plus both lengths.
            lfhSz = buf.getShort(offset + 28);
            efSz = buf.getShort(offset + 30);
            byte[] eo = new byte[lfhSz];
            for (int i = 0; i < lfhSz; i++)
                eo[i] = buf.get(offset + 46 + i);
            String name = new String(eo);
            int cmSize = buf.getInt(offset + 20);
            int unSize = buf.getInt(offset + 24);
            if (entries.contains(name)) {
                // Only stored entries, whose compressed and uncompressed sizes match, can be
                // patched in place; a listed compressed entry aborts the whole run.
                if (cmSize != unSize) {
                    throw new Throwable(name + StringDecrypter.decrypt(new byte[]{}, 3));
                }
                // Byte 42 of the central record holds the offset of the entry's local header.
                int lfhOff = buf.getInt(offset + 42);
                OffsetBytes<Integer, byte[]> ob = readLocalEntry(buf, lfhOff, name);
                try {
                    // EntryRewriter edits ob.data in place through the listener; its failures are
                    // rethrown unchecked.
                    EntryRewriter.rewrite(name, ob.data, listener);
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
                int i;
                // Writing through the read-write mapping changes the file itself at the entry's
                // data offset.
                for (i = 0; i < ob.data.length; ++i) {
                    buf.put(ob.offset + i, ob.data[i]);
                }
            }
        }
    }

    // 读取未压缩条目在本地文件头之后的数据及其在文件中的偏移
    private static OffsetBytes<Integer, byte[]> readLocalEntry(MappedByteBuffer buf, int location, String name) {
        // Checks the local header signature 0x04034b50 and, as the central record did, that the
        // entry is stored, then copies unSize bytes.
        if (buf.getInt(location) != 0x04034b50)
            throw new RuntimeException(StringDecrypter.decrypt(new byte[]{}, 100) + buf.getInt(location) + StringDecrypter.decrypt(new byte[]{}, 88) + name);
        int cmSize = buf.getInt(location + 18);
        int unSize = buf.getInt(location + 22);
        if (cmSize != unSize) {
            throw new RuntimeException(name + StringDecrypter.decrypt(new byte[]{}, 230) + cmSize + StringDecrypter.decrypt(new byte[]{}, 94) + unSize);
        }
        int lfNbLen = buf.getShort(location + 26);
        int eaLen = buf.getShort(location + 28);
        // Data begins after the 30-byte fixed header plus the name and extra lengths from bytes 26
        // and 28; these may differ from the central record's values, so they are read here.
        OffsetBytes<Integer, byte[]> data = new OffsetBytes<Integer, byte[]>(location + 30 + lfNbLen + eaLen, new byte[unSize]);
        for (int k = 0; k < unSize; k++) {
            data.data[k] = buf.get(data.offset + k);
        }
        return data;
    }

    // 从文件末尾向前查找中央目录结束记录
    private int findEndOfCentralDirectory(ByteBuffer buf) {
        // An end record is at least 22 bytes, so smaller buffers cannot hold one.
        if (buf.capacity() < 22) {
            return -1;
        }
        int lastPossibleEOCD = buf.capacity() - 22;
        int endOfCentralDirectory = -1;

        // Scans backward from the last place a comment-less end record could start; a candidate is
        // accepted only if its comment length at byte 20 equals the distance scanned, e.g. offset
        // 0 needs an empty comment. The scan is capped at 0xFFFF, the largest comment length.
        for (int offset = 0, maxOffset = Math.min(lastPossibleEOCD, 0xFFFF); offset < maxOffset; ++offset) {
            if (buf.getInt(lastPossibleEOCD - offset) == 0x06054b50 && buf.getShort(lastPossibleEOCD - offset + 20) == offset) {
                endOfCentralDirectory = lastPossibleEOCD - offset;
                break;
            }
        }

        // Stays -1 when no candidate matched.
        return endOfCentralDirectory;
    }

    /**
     * Maps the whole file read-write and returns the buffer in little-endian order, which ZIP
     * fields use.
     */
    public MappedByteBuffer mapFile(File input) throws IOException {
        RandomAccessFile raf = null;
        try {
            ZeusLogger.d(StringDecoder.decode(new byte[]{-86,-49,-96,-35,-8,-74,-36,5}, 207), StringDecrypter.decrypt(new byte[]{}, 234) + (input.canWrite()));
            // The file is made writable first, since a read-write open on a read-only file fails.
            if (!input.canWrite()) {
                input.setWritable(true);
            }
            raf = new RandomAccessFile(input, StringDecoder.decode(new byte[]{}, 158));
            FileChannel fc = raf.getChannel();
            long fcSize = fc.size();
            // The mapping stays valid after the file is closed in finally.
            MappedByteBuffer m = fc.map(FileChannel.MapMode.READ_WRITE, 0, fcSize);
            int chunkSize = 4 * 1024 * 1024;
            byte[] chunk = new byte[chunkSize];
            long loopCount = fcSize / chunkSize;
            int remainder = (int)(fcSize % chunkSize);
            // Reading the whole mapping in 4 MB chunks touches every page and moves the position
            // to the end; later absolute get and put calls ignore that position. A 10 MB file
            // gives two full chunks and a 2 MB remainder.
            for (int i = 0; i < loopCount; i++) {
                m.get(chunk);
            }
            if (remainder > 0) {
                byte[] chunkSmall = new byte[remainder];
                m.get(chunkSmall);
            }
            // getInt and getShort on this buffer depend on this order.
            m.order(ByteOrder.LITTLE_ENDIAN);
            return m;
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }
}
