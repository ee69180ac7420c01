/*
 * Concrete binding for the layout. mapBindings fills a five-slot array from sViewsWithIds, and the
 * slots are handed to the base constructor. No variables or observable fields are bound, so a
 * rebind only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings all guard
 * the flag under this object's lock.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class ViewBindingImpl extends ViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to a slot from 1 to 4. The slot count of 5 passed to mapBindings
        // covers indices 0 through 4.
        sViewsWithIds.put(R.id.i81, 1);
        sViewsWithIds.put(R.id.buv, 2);
        sViewsWithIds.put(R.id.pnt, 3);
        sViewsWithIds.put(R.id.rd, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The slots go out of order. Slot 3 (pnt) becomes bottomLayout, slot 4 (rd) downloadBtn, slot
     * 2 (buv) evaluateBtn and slot 1 (i81) networkUnstableErrorTv.
     */
    public ViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) root;
        // The root's tag is cleared after mapping, then setRootTag registers this binding on the
        // root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, but requestRebind runs outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag to 0 is the whole binding pass, and afterwards hasPendingBindings
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
