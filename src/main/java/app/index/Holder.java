package app.index;

public interface Holder<T> {
}
