// Stand-in for one of the app's hidden-string decoders: it decodes nothing and returns a placeholder
// made from its own name and index (hidden.strings.Placeholder), never the hidden text.
package guard.runtime.strings.decoder.table;

import hidden.strings.Placeholder;

public final class ByteDecoder {
    public static String decodeString(byte[] data, int index) {
        return Placeholder.of("ByteDecoder", index);
    }
}
