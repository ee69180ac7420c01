/*
 * StoreBase subtype holding one text value, fixed at construction and read through getText.
 */
package app.ui.dialog2;

public final class TextItem extends StoreBase {

    /**
     * Assigned once; the constructor stores null as given because it does no check.
     */
    private final String text;

    public TextItem(String text) {
        super();
        this.text = text;
    }

    public final String getText() {
        return text;
    }

}
