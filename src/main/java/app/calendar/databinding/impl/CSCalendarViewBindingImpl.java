/*
 * Concrete binding for layout er4. The view constructor calls mapBindings to fill a two-slot array
 * and passes slot 1 to the base constructor as the CSCalendarView. pendingFlags records whether a
 * rebind is due: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports any nonzero value. The layout declares no variables or observable
 * fields, so setVariable and onFieldChange store nothing.
 */
package app.calendar.databinding.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selradex.chartui.weight.CSCalendarView;
import com.ljs.qsztq.R;

public class CSCalendarViewBindingImpl extends CSCalendarViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the view with id g4b in slot 1; the array size of 2 passed to mapBindings covers slot 0
    // for the root plus this slot.
    sViewsWithIds.put(R.id.g4b, 1);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Starts at -1, so hasPendingBindings reports true even before the constructor's invalidateAll
   * runs.
   */
  public long pendingFlags = -1L;

  public CSCalendarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public CSCalendarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CSCalendarView) bindings[1]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (LinearLayout) root;
    // Clears the layout tag once the mapper has checked it.
    this.rootLayout.setTag(null);
    // setRootTag ties this binding to the root view so DataBindingUtil can find it from the view
    // later.
    setRootTag(root);
    // Marks the binding dirty so the first rebind pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of pendingFlags goes through this object's monitor.
    synchronized(this) {
      pendingFlags = 1;
    }
    // The rebind is requested after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, executing the bindings only clears the dirty flag.
      pendingFlags = 0;
    }
  }
}
