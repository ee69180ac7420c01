// Stand-in for one of the app's hidden-string decoders: it decodes nothing and returns a placeholder
// made from its own name and index (hidden.strings.Placeholder), never the hidden text.
package app.common.security.text.codec;

import hidden.strings.Placeholder;

public final class TextDecoder {
    public static String decode(byte[] data, int index) {
        return Placeholder.of("TextDecoder", index);
    }
}
