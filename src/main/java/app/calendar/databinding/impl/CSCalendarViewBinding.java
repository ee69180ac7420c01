/*
 * Abstract binding type for layout R.layout.er4, whose inflate helpers both end in
 * ViewDataBinding.inflateInternal with that layout id. CSCalendarViewBindingImpl supplies the
 * concrete constructor and flag handling.
 */
package app.calendar.databinding.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selradex.chartui.weight.CSCalendarView;
import com.ljs.qsztq.R;

public abstract class CSCalendarViewBinding extends ViewDataBinding {
  public CSCalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CSCalendarView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CSCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short form uses DataBindingUtil's default component and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CSCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates er4 and goes through the registered mappers to build the binding
    // for the resulting view.
    return ViewDataBinding.<CSCalendarViewBinding>inflateInternal(inflater, R.layout.er4, root, attachToRoot, component);
  }
}
