/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.ui.binder;

public final class ResourceIds {

    public static final int mainLayoutId = 2131298037;

}
