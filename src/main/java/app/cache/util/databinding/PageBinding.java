/*
 * Binds the diag_page layout: the constructor takes the title TextView and the RecyclerView from
 * the mapped views, and the only bound value is the title, which each rebind writes into the
 * TextView.
 */
package app.cache.util.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.ljs.qsztq.R;

/** Binding of a titled diagnostics list page (layout diag_page): its title and its list. */
public class PageBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_text, 1);
    // The numbers are slots in the array that mapBindings fills; the constructor reads slots 1 and
    // 2, slot 0 being the root.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private boolean dirty = true;

  @NonNull
  public final TextView titleText;
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  private String mTitle;

  public PageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root and the two views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    // Clears the root's layout tag before setRootTag links the root to this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PageBinding>inflateInternal(inflater, R.layout.diag_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    // Marks the binding dirty so the next executeBindings writes the new title; without it
    // hasPendingBindings would report nothing to do.
    this.dirty = true;
    requestRebind();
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
    // No variable can be set by id; the title changes only through setTitle.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // A null title leaves the TextView empty.
    titleText.setText(mTitle);
  }
}
