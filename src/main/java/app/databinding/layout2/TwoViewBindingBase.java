/*
 * Declares the binding type for the icon-and-label layout, exposing its image view and text view
 * as final public fields. Every static inflate and bind overload ends in inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_icon_label. Overloads without a component use
 * DataBindingUtil's default component. The concrete subclass comes from the mapper registered for
 * that layout id, which passes the two views in from its mapped bindings array.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class TwoViewBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Both views are fixed for the binding's lifetime because the subclass supplies them once at
     * construction.
     */
    public TwoViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static TwoViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TwoViewBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached and without parent layout params.
        return ViewDataBinding.<TwoViewBindingBase>inflateInternal(inflater, R.layout.layout_icon_label, null, false, component);
    }

    @NonNull
    public static TwoViewBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoViewBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the mapper must return a TwoViewBindingBase subclass for this
        // layout or the call throws ClassCastException.
        return (TwoViewBindingBase) bind(component, view, R.layout.layout_icon_label);
    }

    @Deprecated
    @NonNull
    public static TwoViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TwoViewBindingBase>inflateInternal(inflater, R.layout.layout_icon_label, root, attachToRoot, component);
    }
}
