package app.index;

import androidx.annotation.IntRange;

public interface IndexProvider<T> {
    @IntRange(from = 0)
    int indexOf(final int index, final T element);
}
