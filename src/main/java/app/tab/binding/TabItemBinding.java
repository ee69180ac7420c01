/*
 * Data-binding class for a tab item row. It wires an icon, a title and a second text view to the
 * fields of an ItemInfo. dirtyFlags records what changed: 0x1 means a new item, and 0x2 means a
 * full refresh. setItem and invalidateAll set bits and request a rebind, and executeBindings later
 * takes and clears the flags under the object lock before pushing values into the views. No
 * observable fields are tracked, so only setItem or invalidateAll trigger an update.
 */
package app.tab.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.module.open.BR;
import app.ui.agreement.ItemInfo;

public class TabItemBinding extends ItemPolicyLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rooLayout;
    @NonNull
    private final android.widget.TextView titleText;
    // view dirtyFlags
    private long dirtyFlags = -1L;

    public TabItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings scans four view slots. Slot 1 is the icon, slot 2 the title and slot 3 the
        // second text view.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private TabItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        super(dataBindingComponent, root, 0, (android.widget.ImageView) objects[1]
                , (android.widget.TextView) objects[2]
        );
        // Clears the tags that mapBindings used to find these views, so they are free for other
        // use after binding.
        this.icon.setTag(null);
        this.title.setTag(null);
        // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
        this.rooLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
        this.rooLayout.setTag(null);
        this.titleText = (android.widget.TextView) objects[3];
        this.titleText.setTag(null);
        // Ends with invalidateAll, which replaces the initial -1 with 0x2, so the first
        // executeBindings writes every view even before an item is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a setItem that races with this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int iconJavaLangObjectNullIcon = 0;
        String titleTitle = null;
        ItemInfo item = this.item;
        String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item, the defaults stay in place: icon resource 0 and null texts. Those
            // values are still written, which clears the row.
            if (item != null) {
                // read item.icon
                iconJavaLangObjectNullIcon = item.getIcon();
                // read item.title
                titleTitle = item.getTitle();
                // read item.summary
                itemTitle = item.getSummary();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after the constructor and setItem(x), the flags are 0x3, so all three views
            // are written, and the flags stay 0 until the next change. titleText shows the item's
            // summary, while title shows its title.
            this.icon.setImageResource(iconJavaLangObjectNullIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. Any pending 0x1 bit is dropped, which is harmless
            // because 0x2 already forces the item to be reread.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never mark the binding
        // dirty.
        return false;
    }

    @Override
    public void setItem(@Nullable ItemInfo Item) {
        this.item = Item;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses for its snapshot.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if a non-ItemInfo value is passed for BR.item.
            // Any other variable id is ignored and reported as not set.
            setItem((ItemInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
