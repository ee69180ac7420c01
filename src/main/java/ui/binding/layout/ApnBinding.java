/*
 * Declares the abstract data binding for R.layout.apn, which exposes two image views, two text
 * views and a frame container as final fields. A subclass passes in already-located views, and the
 * constructor stores them. The static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.apn and cast the result to ApnBinding.
 */
package ui.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ApnBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout container;

    /**
     * The subclass decides which located view lands in each field, and this constructor only
     * assigns them. localFieldCount goes straight to the ViewDataBinding constructor.
     */
    public ApnBinding(Object component, View root, int localFieldCount
            , ImageView imageIcon, TextView titleText, ImageView imageArrow,
                         TextView subtitleText, FrameLayout container) {
        super(component, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.imageArrow = imageArrow;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @NonNull
    public static ApnBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then follows the same inflateInternal path as the deprecated
        // four-argument overload.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    public static ApnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ApnBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that the binding created for R.layout.apn is an ApnBinding, and a
        // ClassCastException results otherwise.
        return (ApnBinding) ViewDataBinding.inflateInternal(inflater, R.layout.apn, root, attachToRoot, component);
    }
    @NonNull
    public static ApnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ApnBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated view is returned detached.
        return (ApnBinding) ViewDataBinding.inflateInternal(inflater, R.layout.apn, null, false, component);
    }
    @Deprecated
    public static ApnBinding bind(@NonNull View view,
                                           @Nullable Object component) {
        // Binds an existing view that was already inflated from R.layout.apn, and the result is
        // cast like the inflate paths.
        return (ApnBinding)bind(component, view, R.layout.apn);
    }
}
