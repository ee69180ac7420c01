// Stand-in helper shared by every hidden-string decoder stand-in in stubs/: the app's strings are hidden
// behind decoder calls whose decoders are not in the tree. A stand-in decodes nothing; it returns
// "<decoder>#<index>", made from its own arguments, so that each call site still gets a string of its own.
package hidden.strings;

public final class Placeholder {
    private Placeholder() {
    }

    public static String of(String decoder, int index) {
        return decoder + "#" + index;
    }
}
