/*
 * Declares no methods, so implementing it adds nothing but the type itself.
 */
package app.ads.callback;

public interface EmptyContract {
}
