/*
 * Stateless StoreBase singleton; with a private constructor, INSTANCE is the sole instance.
 */
package app.ui.dialog2;

public final class NoOpItem extends StoreBase {

    public static final NoOpItem INSTANCE = new NoOpItem();

    private NoOpItem() {
        super();
    }

}
