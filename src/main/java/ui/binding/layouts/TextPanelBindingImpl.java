/*
 * Concrete binding for layout i53. mapBindings gathers six slots, the constructor casts five of
 * them into the base fields and takes the root as a LinearLayoutCompat, then invalidateAll queues
 * the first pass. hasPendingBindings, invalidateAll and executeBindings share dirtyFlags under the
 * instance lock.
 */
package ui.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class TextPanelBindingImpl extends TextPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray(); static {
      // Slots run from 1 to 5, and 6 is passed to mapBindings to leave room for slot 0, the root.
      viewIdMap.put(R.id.nvv, 1);
      viewIdMap.put(R.id.nzw, 2);
      viewIdMap.put(R.id.s1n, 3);
      viewIdMap.put(R.id.h0h, 4);
      viewIdMap.put(R.id.bs6, 5);
  }
  // views
  @NonNull
  private final LinearLayoutCompat rootLayout;

  private long dirtyFlags = -1;
  public TextPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private TextPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Tracing the mapping: view nvv lands in slot 1 and becomes footerText, s1n in slot 3 becomes
    // titleText, and bs6 in slot 5 becomes valueText.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) root;
    // The root's layout tag is cleared once mapping is done and is replaced by setRootTag's
    // reference to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag in use; requestRebind then schedules executeBindings.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The read happens under the same lock the writers use, so a completed invalidateAll or
    // executeBindings is seen.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and no field change
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
