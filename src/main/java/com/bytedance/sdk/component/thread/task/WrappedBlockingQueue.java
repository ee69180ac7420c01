/*
 * Forwards every queue operation it overrides to the BlockingQueue given at construction, so size,
 * order, capacity and blocking behaviour all belong to the delegate. Methods inherited from
 * AbstractQueue, such as add, addAll, clear and element, are built on offer, poll and peek, so
 * they also reach the delegate. add throws IllegalStateException when offer returns false on a
 * full delegate.
 */
package com.bytedance.sdk.component.thread.task;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A pool's work queue over another queue, named after that queue's class. */
public class WrappedBlockingQueue extends AbstractQueue<Runnable> implements BlockingQueue<Runnable> {
    private final BlockingQueue<Runnable> delegate;

    /**
     * The raw parameter is stored as a BlockingQueue<Runnable> without a check, so a queue holding
     * other element types fails only when one of its elements is read as a Runnable.
     */
    @SuppressWarnings("unchecked")
    public WrappedBlockingQueue(BlockingQueue delegate) {
        this.delegate = delegate;
    }

    /**
     * Gives the delegate's class name, for example java.util.concurrent.LinkedBlockingQueue.
     */
    public String getName() {
        return delegate.getClass().getName();
    }

    public BlockingQueue<Runnable> getDelegate() {
        return delegate;
    }

    @Override
    public Iterator<Runnable> iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void put(Runnable runnable) throws InterruptedException {
        delegate.put(runnable);
    }

    @Override
    public boolean offer(Runnable runnable, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.offer(runnable, timeout, unit);
    }

    @Override
    public Runnable take() throws InterruptedException {
        return delegate.take();
    }

    @Override
    public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.poll(timeout, unit);
    }

    @Override
    public int remainingCapacity() {
        return delegate.remainingCapacity();
    }

    @Override
    public int drainTo(Collection<? super Runnable> c) {
        return delegate.drainTo(c);
    }

    @Override
    public int drainTo(Collection<? super Runnable> c, int maxElements) {
        return delegate.drainTo(c, maxElements);
    }

    @Override
    public boolean offer(Runnable runnable) {
        return delegate.offer(runnable);
    }

    @Override
    public Runnable poll() {
        return delegate.poll();
    }

    @Override
    public Runnable peek() {
        return delegate.peek();
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }
}
