/*
 * Single-method hook that callers run once some work has finished.
 */
package app.callback;

public interface CompletionCallback {

    void onComplete();
}
