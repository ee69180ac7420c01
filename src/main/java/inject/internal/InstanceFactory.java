package inject.internal;

/** Gives an instance of T each time it is asked. */
public interface InstanceFactory<T> {
    T get();
}
