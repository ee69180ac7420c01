package app.binding.layout.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ljs.qsztq.R;

public class RecyclerListBindingImpl extends RecyclerListBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    viewIdMap.put(R.id.qzl, 1);
    viewIdMap.put(R.id.zya, 2);
    viewIdMap.put(R.id.js0, 3);
    viewIdMap.put(R.id.f1z, 4);
    viewIdMap.put(R.id.vg8, 5);
    viewIdMap.put(R.id.usv, 6);
    viewIdMap.put(R.id.pcf, 7);
  }

  /**
   * Base Constructor
   */
  public RecyclerListBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, includedLayouts, viewIdMap));
  }

  /**
   * Base Constructor
   */
  public RecyclerListBindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    super(component, root, 0, (AppCompatImageView)bindings[2], (TextView)bindings[7], (RecyclerView)bindings[6], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[4], (View)bindings[1]);
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Executes bindings
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  /**
   * Whether pending binding
   * @return return hasPendingBinding state
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  /**
   * invalidate all
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * On field change callback
   * @param localFieldId local field id
   * @param object field object value
   * @param fieldId field id
   * @return whether to rebind
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Sets binding variable
   * @param variableId variable int id
   * @param value value to set
   * @return always true
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
     return true;
  }

}
