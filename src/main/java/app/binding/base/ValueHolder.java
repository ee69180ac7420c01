/*
 * Option variant that carries one value. The value is set once in the constructor and returned
 * unchanged by getValue, and null is accepted.
 */
package app.binding.base;

public final class ValueHolder<T> extends Option<T> {
    private final T value;

    public ValueHolder(T value) {
        super();
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
