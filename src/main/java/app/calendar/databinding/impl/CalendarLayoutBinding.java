/*
 * Abstract binding type for layout R.layout.e_s. It keeps final references to the calendar widget,
 * the previous- and next-month buttons, the month title and the back button. The concrete
 * constructor in CalendarLayoutBindingImpl supplies these from its mapped view array. Both inflate
 * helpers end in ViewDataBinding.inflateInternal with e_s, so the registered mappers decide which
 * concrete class is built.
 */
package app.calendar.databinding.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.ljs.qsztq.R;

public abstract class CalendarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView prevMonthButton;

  @NonNull
  public final ImageView nextMonthButton;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ImageView backButton;

  /**
   * The parameter order must match the argument order in CalendarLayoutBindingImpl's super call,
   * because the views arrive positionally from slots 6, 3, 4, 2, 5 and 1.
   */
  public CalendarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ImageView prevMonthButton, ImageView nextMonthButton,
      TextView monthTitle, ImageView backButton, ConstraintLayout todoChoose) {
    // ViewDataBinding's constructor gets the local field count, which the Impl passes as 0 because
    // nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.prevMonthButton = prevMonthButton;
    this.nextMonthButton = nextMonthButton;
    this.monthTitle = monthTitle;
    this.backButton = backButton;
  }

  @NonNull
  public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates e_s and lets the mapper chain build the binding for the resulting view.
    return ViewDataBinding.<CalendarLayoutBinding>inflateInternal(inflater, R.layout.e_s, root, attachToRoot, component);
  }
}
