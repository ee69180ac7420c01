/*
 * Exposes two separate queries: whether something is visible and whether it is in the foreground.
 */
package app.events2;

public interface ForegroundState {

    boolean isVisible();

    boolean isForeground();
}
