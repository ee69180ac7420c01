/*
 * Stateless StoreBase subtype; the private constructor keeps INSTANCE the only object.
 */
package app.ui.dialog2;

public final class NoOpAction extends StoreBase {

    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
        super();
    }

}
