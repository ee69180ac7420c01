/*
 * Holds the two views of its layout that have ids, the checkbox and the RecyclerView, for callers
 * to use directly. There are no variables or expressions, so the rebinding methods do nothing.
 * inflate inflates the layout through the library and ends in the public constructor, which maps
 * the views and tags the root with this binding.
 */
package app.diagnostics.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ljs.qsztq.R;

/** Binding of the diagnostics settings page (layout diag_settings): the fee switch and the list. */
public class SettingsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fee_checkbox, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  @NonNull
  public final CheckBox feeCheckbox;
  @NonNull
  public final RecyclerView recyclerView;

  public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the root and 1 and 2 as set in the static block. The null in place of
    // includes means there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.feeCheckbox = (CheckBox) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    root.setTag(null);
    setRootTag(root);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.diag_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever marked dirty, so this is always false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id, since the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
