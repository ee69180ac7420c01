/*
 * Parses a stream of boxes. parseBoxes checks two signature values, then calls readBox until the
 * reader reports nothing remaining. readBox reads a size and a fourCC type, picks the subclass
 * whose TYPE matches, and copies the header into it. It then lets readBody consume exactly size
 * body units and reads one more int as the trailer.
 */
package com.bytedance.adsdk.mp4.box;

import com.bytedance.adsdk.media.mp4.io.BoxDataReader;
import com.secure.text.codec.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.text.crypto.util.codec.TextDecoder;

public class BoxReader {

    /**
     * Thrown by parseBoxes when either signature check fails.
     */
    public static class BoxReadException extends IOException {
        public BoxReadException() {
            super(StringDecoder.decrypt(new byte[]{}, 215));
        }
    }

    private static Box readBox(BoxDataReader reader) throws IOException {
        Box pairBox;
        int offset = reader.position();
        int size = reader.readInt();
        int type = reader.readFourCC();
        // The first matching branch wins; unknown types become a plain Box whose whole body is
        // skipped.
        if (type == PairBox.TYPE) {
            pairBox = new PairBox();
        } else if (type == SampleEntryBox.TYPE) {
            pairBox = new SampleEntryBox();
        } else if (type == VersionBox.TYPE) {
            pairBox = new VersionBox();
        } else if (type == SampleBox.TYPE) {
            pairBox = new SampleBox();
        } else if (type == FreeBox.TYPE) {
            pairBox = new FreeBox();
        } else if (type == TrackHeaderBox.TYPE) {
            pairBox = new TrackHeaderBox();
        } else {
            pairBox = new Box();
        }
        // version holds the position taken before the header was read.
        pairBox.version = offset;
        pairBox.type = type;
        pairBox.size = size;
        pairBox.readBody(reader);
        // Read only after readBody has moved past the declared body, so the trailer follows it.
        pairBox.trailer = reader.readInt();
        return pairBox;
    }

    public static List<Box> parseBoxes(BoxDataReader reader) throws IOException {
        // Both signature parts must match before any box is read
        if (reader.matches(TextDecoder.decrypt(new byte[]{}, 132)) && reader.matches(StringDecoder.decrypt(new byte[]{}, 49))) {
            ArrayList arrayList = new ArrayList();
            // If nothing follows the signature, the list comes back empty.
            while (reader.remaining() > 0) {
                arrayList.add(readBox(reader));
            }
            return arrayList;
        }
        throw new BoxReadException();
    }
}
