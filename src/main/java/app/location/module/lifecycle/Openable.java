/*
 * Lifecycle callback type with a single no-argument open method.
 */
package app.location.module.lifecycle;

public interface Openable {

    void open();
}
