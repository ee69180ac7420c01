/*
 * One abstract no-argument method, so implementations can be lambdas or method references.
 */
package app.ui.dialog2;

public interface ClickListener {

    void onClick();

}
