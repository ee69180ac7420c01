/*
 * Single-method callback that accepts one value and returns nothing, usable as a lambda target.
 */
package app.databinding.secondary.callback;

@FunctionalInterface
public interface Consumer2<T> {
    void accept(T t);
}
