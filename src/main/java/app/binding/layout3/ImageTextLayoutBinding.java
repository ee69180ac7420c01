/*
 * Base binding type for the image-and-text layout, holding its two views and the static factories
 * that create a binding. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout resource, and both bind overloads end in ViewDataBinding.bind with it. The
 * non-deprecated forms only add the default DataBindingComponent. The concrete subclass supplies
 * the resolved views through the constructor.
 */
package app.binding.layout3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    /**
     * The views arrive already resolved from the subclass's slot array, and _localFieldCount goes
     * straight to ViewDataBinding.
     */
    public ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView2, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView2;
        this.textView = textView2;
    }

    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageTextLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on this layout resource being mapped to this binding type; any other
        // mapping fails with ClassCastException.
        return (ImageTextLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nuj, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root stays detached and the caller
        // must add it to a container.
        return (ImageTextLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nuj, null, false, component);
    }

    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (ImageTextLayoutBinding) ViewDataBinding.bind(component, view, R.layout.nuj);
    }
}
