/*
 * Declares the abstract data binding for R.layout.vg7, which exposes two frames, a progress bar
 * and the ConstraintLayout root. The constructor stores the views a subclass located. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with R.layout.vg7 and
 * cast the result to ProgressBinding.
 */
package ui.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ProgressBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FrameLayout errorFrame;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter named loadingBg is stored in errorFrame, so callers must pass the second frame
     * in that position.
     */
    public ProgressBinding(Object component, View root, int localFieldCount
            , FrameLayout contentFrame, FrameLayout loadingBg, ProgressBar progressBar,
                              ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.errorFrame = loadingBg;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then follows the deprecated four-argument overload into
        // inflateInternal.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    public static ProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that the binding created for R.layout.vg7 is a ProgressBinding, and a
        // ClassCastException results otherwise.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.vg7, root, attachToRoot
                , component);
    }
    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated view is returned detached.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vg7, null
                , false, component);
    }
    @Deprecated
    public static ProgressBinding bind(@NonNull View view,
                                                @Nullable Object component) {
        // Binds an existing view that was already inflated from R.layout.vg7.
        return (ProgressBinding)bind(component, view, R.layout.vg7);
    }
}
