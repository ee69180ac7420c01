/*
 * Data binding for a layout whose RelativeLayout root holds one image view and one text view, with
 * no variables and no observed fields. The public constructor maps the inflated tree into a
 * three-slot array keyed by sViewsWithIds. The private constructor then gives slots 1 and 2 to the
 * base class, clears the root tag, registers the root and schedules a first pass. The dirty flags
 * only record whether that pass has run.
 */
package app.binding.layout3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class ImageTextBindingImpl extends ImageTextLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each id maps to its index in the array that mapBindings returns. The private constructor
        // turns slot 1 into imageView and slot 2 into textView.
        sViewsWithIds.put(R.id.v16, 1);
        sViewsWithIds.put(R.id.cw8, 2);
    }

    public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No variables exist, so a pass only clears the flags, after which hasPendingBindings
            // returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.rootLayout = (RelativeLayout) root;
        // Clears the root tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, and returning true reports it as handled.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means nothing is observed, so no change ever requests a
        // rebind.
        return false;
    }
}
