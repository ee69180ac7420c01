/*
 * Drives drag and swipe on a RecyclerView. ItemTouchHelper calls these overrides, which take
 * movement flags from a FlagsProvider or from the layout manager, fade swiped items, and forward
 * moves, swipes and state changes to optional listeners. All settings are plain mutable fields
 * read on each callback, so they can change while a helper is attached.
 */
package app.touch;

import android.graphics.Canvas;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TouchCallback extends ItemTouchHelper.Callback {

    /**
     * When non-null, this fully replaces the layout-based flag choice in getMovementFlags.
     */
    @Nullable
    public FlagsProvider flagsProvider;

    @Nullable
    public MoveListener moveListener;
    @Nullable
    public StateListener stateListener;
    
    /**
     * Both gesture flags start false, so neither long-press drag nor swipe begins until enabled.
     */
    public boolean longPressDragEnabled;
    public boolean swipeEnabled = false;

    public void setFlagsProvider(@Nullable FlagsProvider flagsProvider) {
        this.flagsProvider = flagsProvider;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /*
     * Overriding methods
     * */

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Reports idle after the superclass has reset the view, passing the holder that was
        // released.
        super.clearView(recyclerView, holder);
        if (stateListener != null) {
            stateListener.onStateChanged(holder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (flagsProvider != null) {
            int dragFlags = flagsProvider.getDragFlags(recyclerView, viewHolder);
            int swipeFlags = flagsProvider.getSwipeFlags(recyclerView, viewHolder);
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // get the list flags; a null or other layout manager falls through to no movement.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grids allow dragging in all four directions and swipe across their orientation: a
        // vertical grid swipes left or right.
        if (layoutManager instanceof GridLayoutManager) {
            @RecyclerView.Orientation
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // supports horizontal layouts
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                // supports only vertical layouts
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN,
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        }
        // Lists drag along their scroll axis and swipe across it; for example, a vertical list
        // drags up or down and swipes left or right.
        if (layoutManager instanceof LinearLayoutManager) {
            @RecyclerView.Orientation
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // supports horizontal layouts
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                // supports only vertical layouts
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        }
        // disables all flags by default
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fades only swiped items, with alpha falling linearly as the offset grows across the
        // item. Example: in a vertical list with item width 400, dX 100 gives alpha 1 - 100/400 =
        // 0.75. Non-linear layout managers keep alpha 1.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float fadingFactor = 1;
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                // In a horizontal list swipes run vertically, so the vertical offset is measured
                // against item height.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    fadingFactor = 1f - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    fadingFactor = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(fadingFactor);
        }
        // The superclass still applies the translation for every action state.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Without a listener the move is refused, so ItemTouchHelper treats the drag as not having
        // moved the item.
        if (moveListener != null) {
            return moveListener.onMove(source, target);
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        
        // Idle is skipped here because clearView reports it with the released holder; other states
        // go out with the newly selected one.
        if (stateListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateListener.onStateChanged(viewHolder, actionState);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is dropped; the listener receives only the holder.
        if (moveListener != null) {
            moveListener.onSwiped(viewHolder);
        }
    }
}
