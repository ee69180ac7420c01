// Stand-in for one of the app's hidden-string decoders (the security SDK's, which returns bytes): it
// decodes nothing and returns the bytes of a placeholder made from its own name and argument
// (hidden.strings.Placeholder), never the hidden text.
package ms.bz.bd.c.Pgl;

import java.nio.charset.StandardCharsets;

import hidden.strings.Placeholder;

public final class pbla {
    private pbla() {
    }

    public static byte[] OooOOoo(String encoded) {
        return Placeholder.of("pbla", encoded.length()).getBytes(StandardCharsets.UTF_8);
    }
}
