/*
 * Concrete binding for the panel layout, which has no variables or bound expressions. Construction
 * maps the two child views by id, attaches the binding to the root and marks bit 0x1 dirty.
 * executeBindings only resets that bit. mDirtyFlags is guarded by synchronizing on this object.
 */
package app.ui.layout.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class PanelLayoutBindingImpl extends PanelLayoutBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, and the constructor's invalidateAll then leaves only 0x1.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.h2a, 1);
        sViewsWithIds.put(R.id.tl_, 2);
    }

    public PanelLayoutBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots cover the root and the two mapped ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root,
                3, includes, sViewsWithIds));
    }

    public PanelLayoutBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.rootLayout = (ConstraintLayout) _root;
        // Removes the root's plain tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, then requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean bl = true;
        return bl;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, resetting the mask completes the rebind, and
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

}
