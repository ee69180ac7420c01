/*
 * Abstract binding type for R.layout.content_layout. Its static inflate methods pass the layout to
 * the data-binding framework, which builds a concrete subclass through the registered mapper and
 * casts it to this type.
 */
package app.ui.layout.binding;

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

public abstract class ContentLayoutBinding extends ViewDataBinding {


    /**
     * The image and text views are accepted but kept in no field, so only the component, root and
     * field count reach ViewDataBinding.
     */
    public ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView iconIv, AppCompatTextView tipsTv) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and obtains a binding from the mapper, and the cast
        // fails with ClassCastException if the result is another type.
        return (ContentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_layout, root, attachToRoot, component);
    }

}
