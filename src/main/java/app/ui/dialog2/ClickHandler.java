/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package app.ui.dialog2;

public interface ClickHandler {

    void onClick();

}
