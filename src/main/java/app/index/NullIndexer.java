package app.index;

public final class NullIndexer<T> implements IndexProvider<T> {

    @Override
    public int indexOf(int index, T item) {
        return 0;
    }
}
