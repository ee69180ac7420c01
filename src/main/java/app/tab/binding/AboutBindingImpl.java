/*
 * Concrete binding for the about layout. The constructor maps the root linear layout, the header
 * text at index 1 and the recycler view at index 2, then marks everything dirty and requests a
 * rebind. Dirty state is a bit mask, with 0x1 for an item change and 0x2 for a full invalidation.
 * Setters and invalidateAll set bits under the object lock, and executeBindings reads and clears
 * them under the same lock before writing the item's title into the header text.
 */
package app.tab.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class AboutBindingImpl extends AboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to indexes in the bindings array; index 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_text, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set, and the constructor's invalidateAll then replaces that with 0x2.
   */
  private long mDirtyFlags = -1;

  public AboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the item variable is accepted; any other id returns false to show that it was not set.
    if (app.module.open.BR.item == variableId) {
      setItem((app.ui.about.AboutFragment.MenuItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable app.ui.about.AboutFragment.MenuItem item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.module.open.BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no field change triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.about.AboutFragment.MenuItem item = mItem;
    // Mask 0x3 catches an item change or a full invalidation. For example, setItem sets 0x1, and
    // 0x1 & 0x3 is nonzero, so the title is written. With a null item the header keeps its
    // previous text.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, item.getTitle());
    }
  }
}
