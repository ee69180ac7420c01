/*
 * Base binding type for the two-button layout, exposing its two buttons, one View and two text
 * views as final fields. Each inflate overload ends in ViewDataBinding.inflateInternal with one
 * layout resource, and each bind overload ends in ViewDataBinding.bind with the same resource. The
 * non-deprecated overloads only fill in the default DataBindingComponent. Field values come from
 * the concrete subclass, which resolves them from the view slots.
 */
package app.binding.layout3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class TwoButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    /**
     * Parameters are stored in the order given. The subclass must pass them as button1, button2,
     * lineView, textView1, textView2, or the fields point at the wrong views.
     */
    public TwoButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, View lineView2, TextView textView1, TextView textView22) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button;
        this.button2 = button2;
        this.lineView = lineView2;
        this.textView1 = textView1;
        this.textView2 = textView22;
    }

    @NonNull
    public static TwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TwoButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes this layout resource is mapped to this binding class; otherwise it
        // throws ClassCastException.
        return (TwoButtonLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uo3, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller receives a detached root and must add it to a
        // container.
        return (TwoButtonLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uo3, null, false, component);
    }

    @NonNull
    public static TwoButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view of this layout that is already inflated instead of inflating a new one.
        return (TwoButtonLayoutBinding) ViewDataBinding.bind(component, view, R.layout.uo3);
    }
}
