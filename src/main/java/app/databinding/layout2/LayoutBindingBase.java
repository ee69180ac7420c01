/*
 * Declares the binding type for the tab-bar layout, exposing its TabBarLayout as a final public
 * field set by the subclass constructor. Every static inflate and bind overload ends in one of two
 * calls: inflateInternal or ViewDataBinding.bind, both with R.layout.layout_tab_bar. Overloads
 * without a component fill in DataBindingUtil's default component. The registered mapper for that
 * layout id decides which concrete subclass is returned.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valneza.bht.TabBarLayout;
import com.ljs.qsztq.R;

public abstract class LayoutBindingBase extends ViewDataBinding {

    @NonNull
    public final TabBarLayout content;

    public LayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TabBarLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @NonNull
    public static LayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the root detached, so it gets no layout
        // params from a parent.
        return ViewDataBinding.<LayoutBindingBase>inflateInternal(inflater, R.layout.layout_tab_bar, null, false, component);
    }

    @NonNull
    public static LayoutBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the mapper to return a LayoutBindingBase subclass for this layout id.
        // Any other binding type throws ClassCastException.
        return (LayoutBindingBase) bind(component, view, R.layout.layout_tab_bar);
    }

    @Deprecated
    @NonNull
    public static LayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is honoured only when root is non-null, following LayoutInflater's usual
        // rules.
        return ViewDataBinding.<LayoutBindingBase>inflateInternal(inflater, R.layout.layout_tab_bar, root, attachToRoot, component);
    }
}
