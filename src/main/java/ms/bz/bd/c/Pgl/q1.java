package ms.bz.bd.c.Pgl;

/** Text helper of the security SDK: a missing value reads as an empty string. */
public final class q1 {

    private q1() {
    }

    public static String OooOOoo(String value) {
        return value == null ? "" : value;
    }
}
