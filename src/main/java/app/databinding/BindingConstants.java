/*
 * Holds a shared integer constant for the binding package.
 */
package app.databinding;

public class BindingConstants {

    public static final int NONE = 0;
}
