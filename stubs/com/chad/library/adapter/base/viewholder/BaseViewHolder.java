// Stand-in for BRVAH's (BaseRecyclerViewAdapterHelper, served only by jitpack) BaseViewHolder: a RecyclerView
// view holder over an item view. Only the members the app calls.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}
