/*
 * Concrete ApnBinding that locates its views by id and has no bindable variables. The constructor
 * calls mapBindings over a six-slot array and casts individual slots into the parent's fields. It
 * then clears the root's tag, registers the root and marks everything dirty. dirtyFlags is guarded
 * by synchronized(this): invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * reports any nonzero value, and executeBindings resets it to 0 without touching views.
 */
package ui.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ljs.qsztq.R;

public class ApnBindingImpl extends ApnBinding  {

    
    @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Maps each view id to the array slot that mapBindings fills. For example, R.id.jc8 goes to
     * slot 2, which becomes imageIcon.
     */
    private static final android.util.SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.qln, 1);
        viewIdMap.put(R.id.jc8, 2);
        viewIdMap.put(R.id.guw, 3);
        viewIdMap.put(R.id.m8u, 4);
        viewIdMap.put(R.id.qfp, 5);
    }

    
    @NonNull
    private final ConstraintLayout rootContainer; 
    
    /**
     * Starts at -1 so that hasPendingBindings is true even before the constructor reaches
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    public ApnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, 
                              @NonNull View root) {
        // The count of 6 covers slots 0 through 5, so the highest index in viewIdMap, 5, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    
    private ApnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
                           , Object[] bindingObjects) {
        // The slot order differs from the parameter order: slot 2 is imageIcon, 4 is titleText, 5
        // is imageArrow, 3 is subtitleText and 1 is container.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindingObjects[2]
                , (TextView) bindingObjects[4]
                , (android.widget.ImageView) bindingObjects[5]
                , (TextView) bindingObjects[3]
                , (FrameLayout) bindingObjects[1]
                );
        
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.rootContainer = (ConstraintLayout) root;
        // The tag is cleared before setRootTag runs, so the root no longer holds the value it
        // carried when inflated.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
     
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any rebind request collapses to the single flag value 1.
                dirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, because there are no expressions to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
