package com.bytedance.sdk.component.thread.handler;

import java.util.ArrayDeque;

/** A small bounded pool of reusable objects. */
public class ObjectPool<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    private ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    public static <T> ObjectPool<T> create(int capacity) {
        return new ObjectPool<>(capacity);
    }

    public synchronized T acquire() {
        return items.pollFirst();
    }

    /** Keeps the object for reuse; false when the pool is full or already holds it. */
    public synchronized boolean release(T item) {
        if (item == null || items.size() >= capacity || items.contains(item)) {
            return false;
        }
        items.addLast(item);
        return true;
    }
}
