/*
 * Binds one row of the diag_item layout to a RecyclerListFragment.ListItem. setItem, or
 * setVariable with the item id, stores the item, sets the dirty flag and requests a rebind.
 * executeBindings then clears the flag and copies the item's title and subtitle into the two text
 * views. A single boolean takes the place of a bit set, because there is only one variable.
 */
package app.common.ui.list.base.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.diagnostics.info2.RecyclerListFragment;

import com.ljs.qsztq.R;

/** Binding of one row of a diagnostics list (layout diag_item): the item's title and its loaded text. */
public class ItemList extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.subtitle_text, 2);
  }

  /**
   * Starts true, so the first pass binds even before any item is set.
   */
  private boolean dirty = true;

  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  @Nullable
  private RecyclerListFragment.ListItem mItem;

  public ItemList(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the title and subtitle views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemList(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.subtitleText = (TextView) bindings[2];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemList inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemList>inflateInternal(inflater, R.layout.diag_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The text views change only when the scheduled executeBindings runs, not within this call.
   */
  public void setItem(@Nullable RecyclerListFragment.ListItem item) {
    this.mItem = item;
    this.dirty = true;
    requestRebind();
  }

  @Nullable
  public RecyclerListFragment.ListItem getItem() {
    return mItem;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, which tells the caller that this row has no such variable.
    if (variableId != app.module.open.BR.item) return false;
    setItem((RecyclerListFragment.ListItem) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Cleared before the views are written. A setItem that runs afterwards sets the flag again and
    // schedules another pass.
    dirty = false;
    RecyclerListFragment.ListItem item = mItem;
    // A null item blanks both views, which clears what a reused row showed before.
    titleText.setText(item == null ? null : item.getTitle());
    subtitleText.setText(item == null ? null : item.getSubtitle());
  }
}
