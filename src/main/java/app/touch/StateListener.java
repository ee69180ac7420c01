/*
 * Notified when an item's touch action state changes, including back to idle.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface StateListener {

    void onStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
