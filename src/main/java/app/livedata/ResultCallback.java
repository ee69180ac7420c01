package app.livedata;

/**
 * Receives one result: a loaded value, a state event or a yes/no answer.
 */
public interface ResultCallback<T> {
    void accept(T t);
}
