/*
 * Concrete ProgressBinding with no variables or expressions. mapBindings fills a four-slot array
 * from viewIdMap, and the root view itself, cast to ConstraintLayout, becomes rootLayout. After
 * the fields are set, the root's tag is cleared, the root is registered and everything is marked
 * dirty. dirtyFlags is guarded by synchronized(this): invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings resets it to 0.
 */
package ui.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class ProgressBindingImpl extends ProgressBinding  {

    
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    private static final SparseIntArray viewIdMap;
    
    static {
        // Assigns slots 1 through 3. For example, R.id.j2i goes to slot 3, which becomes
        // contentFrame.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.suv, 1);
        viewIdMap.put(R.id.fo_, 2);
        viewIdMap.put(R.id.j2i, 3);
    }

    
    private long dirtyFlags = -1L;
    public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 gives indices 0 to 3, enough for the highest slot in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIdMap));
    }
    
    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root
                                , Object[] bindingObjects) {
        // Slot 3 becomes contentFrame, slot 1 becomes errorFrame and slot 2 becomes progressBar,
        // while the root is cast directly.
        super(bindingComponent, root, 0
                , (FrameLayout) bindingObjects[3]
                , (FrameLayout) bindingObjects[1]
                , (ProgressBar) bindingObjects[2]
                , (ConstraintLayout) root
                );
        
        // rootLayout is the root view, so this clears the root's tag before setRootTag registers
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
     
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This returns true for every variableId even though there is nothing to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step, because no views are updated.
            this.dirtyFlags = 0;
        }
    }
}
