/*
 * Binds a layout that has no variables: the constructor maps the back button and the title by id
 * and tags the root. After that, every binding hook does nothing, or reports no change or nothing
 * pending.
 */
package app.common.city.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

/** Binding of the city search's toolbar (layout search_toolbar): its back button and title. */
public class SearchToolbarBinding extends ViewDataBinding {
  /**
   * View id to slot in the bindings array; slot 0 is the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.title_text, 2);
  }

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView titleText;

  public SearchToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields, so the base class never calls onFieldChange.
    super(bindingComponent, root, 0);
    this.backButton = (AppCompatImageView) bindings[1];
    this.titleText = (TextView) bindings[2];
    root.setTag(null);
    // Stores this binding on the root, so later lookups of that view's binding find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as set and the value is dropped; the binding holds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to bind: the views keep the text and images the layout gives them.
   */
  @Override
  protected void executeBindings() {
  }
}
