/*
 * Binds the views of a layout that holds a toolbar, an icon, a title, a summary and an ad
 * container, and it has no binding variables. The static id table gives each view a slot in the
 * array that mapBindings fills. The constructor casts those slots into the superclass fields and
 * tags the root. The dirty flags only record whether a rebind is pending, and executeBindings just
 * clears them.
 */
package app.baike.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class BaikeBindingImpl extends BaikeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots start at 1 because slot 0 holds the root LinearLayout. The array size of 6 passed to
    // mapBindings is the highest slot plus one.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.summary_view, 4);
    sViewsWithIds.put(R.id.ad_root, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public BaikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BaikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type declared for that id in the layout, or construction fails
    // with a ClassCastException.
    super(bindingComponent, root, 0
        , (com.renririo.ToolbarView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag leaves setRootTag free to attach this binding to the root, so a
    // later bind() on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the -1 from the field initializer with a single bit, so hasPendingBindings
      // stays true until executeBindings runs.
      mDirtyFlags = 0x1L;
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
    // With no variables, nothing is stored, yet every variable id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock so a concurrent invalidateAll is not lost;
      // no view is updated because the layout has no expressions.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
