/*
 * Binds a layout whose root is a NestedScrollView to the sixteen view fields declared by
 * PageLayoutBinding, and holds no variables or observable fields. A static table gives each view
 * id a slot number. mapBindings fills a 17-slot array with the matching views, and the private
 * constructor casts those slots into the base fields. A single dirty flag drives rebinding:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package app.ui.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class PageLayoutBindingImpl extends PageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings; slot 0 belongs to the root, so the
        // ids take slots 1 to 16, which is why 17 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qzl, 1);
        sViewsWithIds.put(R.id.a_c, 2);
        sViewsWithIds.put(R.id.fiv, 3);
        sViewsWithIds.put(R.id.nqj, 4);
        sViewsWithIds.put(R.id.n6k, 5);
        sViewsWithIds.put(R.id.ip_, 6);
        sViewsWithIds.put(R.id.fqm, 7);
        sViewsWithIds.put(R.id.wej, 8);
        sViewsWithIds.put(R.id.nyf, 9);
        sViewsWithIds.put(R.id.l67, 10);
        sViewsWithIds.put(R.id.n8y, 11);
        sViewsWithIds.put(R.id.j7f, 12);
        sViewsWithIds.put(R.id.pbf, 13);
        sViewsWithIds.put(R.id.c2j, 14);
        sViewsWithIds.put(R.id.ipu, 15);
        sViewsWithIds.put(R.id.g_2, 16);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Starts with every bit set, so the binding already counts as pending before invalidateAll
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public PageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must match the id table, for example R.id.a_c is put in slot 2 and
        // becomes subtitleText, and slot 1 becomes divider; the 0 passed as localFieldCount means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[1]
            );
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.mboundView0 = (NestedScrollView) root;
        this.mboundView0.setTag(null);
        // Once the plain tag is cleared, setRootTag records this binding on the root so the data
        // binding library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty; hasPendingBindings only tests for
                // zero.
                mDirtyFlags = 0x1L;
        }
        // requestRebind lets the library run executeBindings later rather than calling it inline
        // here.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to watch, so a change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so executing only clears the flag, after which
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
