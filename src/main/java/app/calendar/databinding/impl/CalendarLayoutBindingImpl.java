/*
 * Concrete binding for layout e_s. The view constructor calls mapBindings to fill a seven-slot
 * array of views and hands them by slot to the base constructor. pendingFlags tracks whether a
 * rebind is due: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0,
 * and hasPendingBindings reports any nonzero value. The layout has no variables or observed
 * fields, so setVariable and onFieldChange store and watch nothing.
 */
package app.calendar.databinding.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.ljs.qsztq.R;

public class CalendarLayoutBindingImpl extends CalendarLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids get slots 1 to 6, with the root in slot 0, giving the size of 7 passed to mapBindings.
    // The constructor below reads slot 1 as the ConstraintLayout, 2 as the title, 3 and 4 as the
    // month arrows, 5 as the back button and 6 as the CalendarView.
    sViewsWithIds.put(R.id.cjd, 1);
    sViewsWithIds.put(R.id.dqu, 2);
    sViewsWithIds.put(R.id.mdw, 3);
    sViewsWithIds.put(R.id.r01, 4);
    sViewsWithIds.put(R.id.ujd, 5);
    sViewsWithIds.put(R.id.g4b, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Begins at -1, so a pending rebind is reported from construction until the first
   * executeBindings.
   */
  public long pendingFlags = -1L;

  public CalendarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public CalendarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the view type at that id's slot in sViewsWithIds, or construction
    // fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (CalendarView) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[1]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (ConstraintLayout) root;
    // Removes the layout tag the mapper has already matched.
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view for later lookup through DataBindingUtil.
    setRootTag(root);
    // Sets pendingFlags to 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Access to pendingFlags is always made under this object's lock.
      pendingFlags = 1;
    }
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
      // Nothing is bound, so execution only marks the binding clean, after which
      // hasPendingBindings returns false until the next invalidateAll.
      pendingFlags = 0;
    }
  }
}
