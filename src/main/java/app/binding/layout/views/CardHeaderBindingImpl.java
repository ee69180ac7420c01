package app.binding.layout.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.ljs.qsztq.R;

public class CardHeaderBindingImpl extends CardHeaderBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  @NonNull
  public final CardView cardView;

  static {
    viewIdMap.put(R.id.igh, 1);
    viewIdMap.put(R.id.title, 2);
    viewIdMap.put(R.id.l63, 3);
    viewIdMap.put(R.id.zti, 4);
  }

  /**
   * Base Constructor
   */
  public CardHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, includedLayouts, viewIdMap));
  }

  /**
   * Base Constructor
   */
  public CardHeaderBindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    super(component, root, 0, (TextView)bindings[3], (AppCompatImageView)bindings[1], (ImageView)bindings[4], (TextView)bindings[2]);
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    cardView = (androidx.cardview.widget.CardView) root;
    cardView.setTag(null);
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
