/*
 * Guards provider results, so a null fails at once instead of reaching the place it is injected.
 */
package inject.internal;

/** Null checks for provided instances. */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Returns the same reference, so a provider can wrap its return expression in the call.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
