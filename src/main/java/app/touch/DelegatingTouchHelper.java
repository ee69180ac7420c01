/*
 * ItemTouchHelper whose setters all forward to one TouchCallback. Swipe, long-press drag, flag and
 * listener settings therefore live in that callback and can be changed after the helper is built.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DelegatingTouchHelper extends ItemTouchHelper {

    /**
     * This is the same callback passed to the superclass, so changes made through it affect the
     * attached helper's behaviour.
     */
    public TouchCallback callback;

    public DelegatingTouchHelper() {
        this(new TouchCallback());
    }

    public DelegatingTouchHelper(TouchCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setSwipeEnabled(boolean enabled) {
        callback.setSwipeEnabled(enabled);
    }

    public void setMoveListener(MoveListener listener) {
        callback.setMoveListener(listener);
    }

    public void setStateListener(StateListener listener) {
        callback.setStateListener(listener);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        callback.setLongPressDragEnabled(enabled);
    }

    public void setFlagsProvider(FlagsProvider provider) {
        callback.setFlagsProvider(provider);
    }
}
