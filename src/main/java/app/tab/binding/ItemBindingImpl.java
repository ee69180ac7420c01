/*
 * Concrete binding for about_item that shows an AboutFragment.MenuItem: title and summary text,
 * plus the switch icon for switch-kind items only. setItem and invalidateAll mark mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the flags under the lock and writes the
 * views when the item is non-null. The constructor's invalidateAll makes sure a first pass is
 * scheduled.
 */
package app.tab.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class ItemBindingImpl extends ItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.row_view, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.summary_text, 3);
    sViewsWithIds.put(R.id.switch_icon, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at 0, then row, title, summary and switch icon at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit and setItem ORs in 0x1; the 0x3 mask in executeBindings reacts
      // to either one.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setItem made during the pass sets fresh bits for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.ui.about.AboutFragment.MenuItem item = mItem;
    // A null item leaves all three views as they were.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, item.getTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, item.getSummary());
      // GONE rather than INVISIBLE removes the icon from layout, so rows of other kinds keep no
      // blank space; a KIND_SWITCH item shows it and any other kind hides it.
      this.switchIcon.setVisibility(item.getKind() == app.ui.about.AboutFragment.MenuItem.KIND_SWITCH ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
}
