/*
 * Holds one layout resource id constant, assigned in a static block.
 */
package app.deeplink;

public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int LAYOUT_MAIN;

    static {
        LAYOUT_MAIN = 2131298037;
    }
}
