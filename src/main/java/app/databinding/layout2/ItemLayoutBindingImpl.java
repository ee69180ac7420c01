/*
 * Binds the tab-bar layout. The public constructor has mapBindings walk the inflated view tree
 * into a two-slot array, passes the TabBarLayout in slot 1 to the base class and keeps the
 * ConstraintLayout root. One dirty-flag word, guarded by the binding's own monitor, links
 * invalidateAll, hasPendingBindings and executeBindings. No variables or observed fields are
 * bound, so a rebind only clears the flag.
 */
package app.databinding.layout2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valneza.bht.TabBarLayout;
import com.ljs.qsztq.R;

public class ItemLayoutBindingImpl extends LayoutBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array receives the view with id tab_bar, so the size 2 passed to
        // mapBindings must stay above every slot used here.
        sViewsWithIds.put(R.id.tab_bar, 1);
    }

    @NonNull
    private final ConstraintLayout constraintRoot;

    /**
     * All bits start set, so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared because nothing observable is bound. The cast throws
        // ClassCastException if the tab_bar view is not a TabBarLayout.
        super(bindingComponent, root, 0, (TabBarLayout) bindings[1]);
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        constraintRoot = (ConstraintLayout) root;
        constraintRoot.setTag(null);
        // setRootTag records this binding on the root view so ViewDataBinding can find it from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind. No view receives data, and hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }
}
