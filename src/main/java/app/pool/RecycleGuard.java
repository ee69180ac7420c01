/*
 * ResettingPool drives the guard: acquire calls setRecycled(false) and release calls
 * setRecycled(true), and pooled code calls throwIfRecycled before use.
 */
package app.pool;

import androidx.annotation.NonNull;

import com.text.crypto.util.StringDecoder;

// Tracks whether a pooled object has been released, to catch use after recycling.
public abstract class RecycleGuard {
    @NonNull
    public static RecycleGuard create() {
        return new ActiveRecycleGuard();
    }

    /**
     * The private constructor limits subclasses to nested ones such as ActiveRecycleGuard, which
     * create returns.
     */
    private RecycleGuard() {
    }

    private static final boolean DEBUG = false;
    public abstract void setRecycled(boolean isRecycled);
    public abstract void throwIfRecycled();

    public static class ActiveRecycleGuard extends RecycleGuard {
        /**
         * The flag is volatile so a release on one thread is visible to throwIfRecycled on
         * another.
         */
        private volatile boolean recycled;

        @Override
        public void throwIfRecycled() {
            if (recycled) {
                // The exception message comes from a decoder call.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 44));
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            recycled = isRecycled;
        }
    }
}
