/*
 * Supplies per-item drag and swipe direction flags, overriding TouchCallback's layout-based
 * defaults when set.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface FlagsProvider {

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
