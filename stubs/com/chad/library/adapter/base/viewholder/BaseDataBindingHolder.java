// Stand-in for BRVAH's (BaseRecyclerViewAdapterHelper, served only by jitpack) BaseDataBindingHolder: a view
// holder that keeps the data binding of its item view, as DataBindingUtil.bind gives it.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    @Nullable
    private final BD dataBinding;

    public BaseDataBindingHolder(@NonNull View view) {
        super(view);
        dataBinding = DataBindingUtil.bind(view);
    }

    @Nullable
    public BD getDataBinding() {
        return dataBinding;
    }
}
