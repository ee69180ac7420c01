/*
 * Empty Option singleton. The private constructor and final class leave INSTANCE as the one shared
 * instance.
 */
package app.binding.base;

public final class NullBinding extends Option {
    public static final NullBinding INSTANCE = new NullBinding();

    private NullBinding() {
        super();
    }
}
