package com.bytedance.bdtracker;

/** A value computed once, on its first get(), from the arguments of that call. */
public abstract class LazyCheck<T> {
    private volatile boolean computed;
    private T value;

    public abstract T compute(Object... args);

    public T get(Object... args) {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = compute(args);
                    computed = true;
                }
            }
        }
        return value;
    }
}
