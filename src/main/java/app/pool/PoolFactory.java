/*
 * Builds androidx Pools.Pool objects wrapped in ResettingPool, which fills empty-pool misses from
 * a Factory and runs a Resetter before each release. Poolable types share one no-op resetter. List
 * pools use a synchronized pool whose resetter clears each list, with a default size of 20. For
 * Poolable objects, acquire marks the RecycleGuard live and release marks it recycled, so
 * throwIfRecycled can catch use after release as long as objects come back only through release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import app.util5.LogFacade;
import app.text.crypto.codec.strings.TextDecoder;
import com.text.crypto.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactory {
    private static final String TAG = TextDecoder.decode(new byte[]{}, 98);
    private static final int DEFAULT_LIST_POOL_SIZE = 20;
    /**
     * A single stateless instance is shared by every pool that needs no reset.
     */
    private static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.

                }
            };

    private PoolFactory() {
    }
    @NonNull
    private static <T extends Poolable> Pools.Pool<T> withNoOpResetter(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return wrapWithResetter(pool, factory, PoolFactory.<T>noOpResetter());
    }

    @NonNull
    private static <T> Resetter<T> noOpResetter() {
        // The unchecked cast holds because reset ignores its argument, so the one Object resetter
        // works for any T.
        @SuppressWarnings("unchecked") Resetter<T> result = (Resetter<T>) NO_OP_RESETTER;
        return result;
    }

    @NonNull
    private static <T> Pools.Pool<T> wrapWithResetter(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }
    @NonNull
    public static <T> Pools.Pool<List<T>> newDefaultListPool() {
        // For example, newDefaultListPool() is newListPool(20): a synchronized pool that keeps at
        // most 20 idle lists.
        return newListPool(DEFAULT_LIST_POOL_SIZE);
    }
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSimplePool(
            int size, @NonNull Factory<T> factory) {
        // Pools.SimplePool has no locking, so this variant suits single-thread use;
        // createSynchronizedPool below wraps a locked pool instead.
        return withNoOpResetter(new Pools.SimplePool<T>(size), factory);
    }
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
            int size, @NonNull Factory<T> factory) {
        return withNoOpResetter(new Pools.SynchronizedPool<T>(size), factory);
    }
    @NonNull
    public static <T> Pools.Pool<List<T>> newListPool(int size) {
        // Misses create a fresh ArrayList, and each released list is cleared before storage, so
        // callers always acquire an empty list.
        return wrapWithResetter(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
    }
    public interface Factory<T> {
        T create();
    }
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }
    public interface Poolable {
        @NonNull
        RecycleGuard getRecycleGuard();
    }
    // Creates instances through the factory when the pool is empty and resets instances on release.
    public static final class ResettingPool<T> implements Pools.Pool<T> {

        private final Pools.Pool<T> delegate;
        private final Resetter<T> resetter;
        private final Factory<T> factory;

        public ResettingPool(
                @NonNull Pools.Pool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The delegate returns null when it holds no idle instance; that case falls through to
            // the factory.
            T result = delegate.acquire();
            if (result == null) {

                result = factory.create();
                // On a miss, logs the created class at verbose level only; the tag and text are
                // produced by decoder calls.
                if (LogFacade.isLoggable(StringDecoder.decode(new byte[]{}, 221), Log.VERBOSE)) {
                    LogFacade.infoMessage(StringDecoder.decode(new byte[]{}, 163),
                            TextDecoder.decode(new byte[]{}, 130) + result.getClass());
                }
            }
            // The guard is marked live for both reused and newly created objects, because a new
            // instance has not been through release.
            if (result instanceof Poolable) {
                ((Poolable) result).getRecycleGuard().setRecycled(false);
            }
            return result;
        }
        @Override
        public boolean release(@NonNull T instance) {
            // The object is marked recycled before reset, so any later throwIfRecycled call on a
            // reference the caller kept will throw.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getRecycleGuard().setRecycled(true);
            }
            // Reset runs before the object re-enters the delegate, so a later acquire never sees
            // the old state.
            resetter.reset(instance);
            // When the delegate is already full this returns false and the object is dropped,
            // though it stays reset and marked recycled.
            return delegate.release(instance);
        }
    }
}
