package ms.bz.bd.c.Pgl;

/** Stand-in for the vendor security SDK's message sink, not in the tree: it keeps nothing. */
public final class n0 {

    private n0() {
    }

    public static void OooOOoo(String message) {
    }
}
