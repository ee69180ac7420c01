package ms.bz.bd.c.Pgl;

/** Stand-in for a value provider of the vendor security SDK, not in the tree: it answers with an empty value. */
public final class pblg {

    private pblg() {
    }

    public static Object oO00Oo0() {
        return "";
    }
}
