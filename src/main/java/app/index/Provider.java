package app.index;

public interface Provider<T> {
}
