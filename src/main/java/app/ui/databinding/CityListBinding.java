/*
 * Binds the city list layout, which maps six view slots, one of them an included search bar
 * layout. The constructors map the views into slots, hand them to the base class and mark
 * everything dirty. invalidateAll, onFieldChange and executeBindings share mDirtyFlags under a
 * lock. Each rebind is forwarded to the included search bar binding.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingConstants;

import com.ljs.qsztq.R;

public class CityListBinding extends CityListBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are guarded by synchronized(this); starting at -1 means every bit is set before
     * the first invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout constraintRoot;

    public CityListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 1 is the constraint root, 2 the included search bar, and 3 to 5 the views
        // whose ids are listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[4], (EditText) bindings[3], (RecyclerView) bindings[5], (SearchBarBinding) bindings[2], (LinearLayoutCompat) root);
        this.constraintRoot = (ConstraintLayout) bindings[1];
        // Clears the tag used while mapping views, so no mapping marker stays on the view.
        this.constraintRoot.setTag(null);
        // Registers the search bar as local field 0, which is why onFieldChange treats id 0 as the
        // search bar.
        setContainedBinding(this.searchBar);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(this.searchBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; bit 0x1 is set only by search bar changes.
            mDirtyFlags = 2L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included search bar also counts, so a rebind is reported if either
        // side is dirty.
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onSearchBarChanged((SearchBarBinding) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onSearchBarChanged(SearchBarBinding SearchBar, int fieldId) {
        // Only a change to the whole search bar object (NONE) marks it dirty; a change to a single
        // field returns false.
        if (fieldId == BindingConstants.NONE) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included search bar observes the same lifecycle as this binding.
        this.searchBar.setLifecycleOwner(lifecycleOwner);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 contains the search_bar layout, whose binding goes into slot 2.
        sIncludes.setIncludes(1,
                new String[]{"search_bar"},
                new int[]{2},
                new int[]{R.layout.search_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.f_x, 3);
        sViewsWithIds.put(R.id.h0h, 4);
        sViewsWithIds.put(R.id.qj7, 5);
    }
}
