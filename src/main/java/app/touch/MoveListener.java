/*
 * Receives drag moves between two items and completed swipes of one item.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface MoveListener {

    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onSwiped(RecyclerView.ViewHolder viewHolder);
}
