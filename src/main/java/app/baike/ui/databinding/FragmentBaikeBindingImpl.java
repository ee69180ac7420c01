/*
 * Builds the concrete binding for R.layout.dkj by mapping fifteen id'd views plus the root into an
 * array of 16 slots. The slots are cast into the FragmentBaikeBinding fields. The layout has no
 * variables or expressions, so the rebind cycle only clears a dirty bit. invalidateAll in the
 * constructor schedules one pass that changes no view.
 */
package app.baike.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class FragmentBaikeBindingImpl extends FragmentBaikeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the card order: each card takes three consecutive slots (container,
    // icon, title), so card four ends at 12. The lists and the ad root take 13 to 15.
    sViewsWithIds.put(R.id.card_one, 1);
    sViewsWithIds.put(R.id.icon_one, 2);
    sViewsWithIds.put(R.id.title_one, 3);
    sViewsWithIds.put(R.id.card_two, 4);
    sViewsWithIds.put(R.id.icon_two, 5);
    sViewsWithIds.put(R.id.title_two, 6);
    sViewsWithIds.put(R.id.card_three, 7);
    sViewsWithIds.put(R.id.icon_three, 8);
    sViewsWithIds.put(R.id.title_three, 9);
    sViewsWithIds.put(R.id.card_four, 10);
    sViewsWithIds.put(R.id.icon_four, 11);
    sViewsWithIds.put(R.id.title_four, 12);
    sViewsWithIds.put(R.id.top_list, 13);
    sViewsWithIds.put(R.id.ad_root, 14);
    sViewsWithIds.put(R.id.bottom_list, 15);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentBaikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the last slot, 15, plus the root at slot 0. Adding an id means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentBaikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must follow the superclass constructor's parameter order and match the view type
    // in the layout, or construction throws.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.FrameLayout) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]);
    // Slot 0 is the layout's root LinearLayout, which is kept here and not exposed.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This marks the binding dirty and requests a rebind right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Stays true from construction or invalidateAll until executeBindings clears the flags.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are swapped to 0 under the lock; nothing else runs because the layout binds no
      // expressions.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
