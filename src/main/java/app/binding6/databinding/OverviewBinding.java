package app.binding6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class OverviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cityText;

  @NonNull
  public final android.widget.TextView temperatureText;

  @NonNull
  public final android.widget.TextView skyconText;

  @NonNull
  public final android.widget.TextView windText;

  @NonNull
  public final android.widget.TextView windHumidityText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dailyRecycler;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hourlyRecycler;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView summaryRecycler;

  protected OverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cityText,
      android.widget.TextView temperatureText,
      android.widget.TextView skyconText,
      android.widget.TextView windText,
      android.widget.TextView windHumidityText,
      androidx.recyclerview.widget.RecyclerView dailyRecycler,
      androidx.recyclerview.widget.RecyclerView hourlyRecycler,
      androidx.recyclerview.widget.RecyclerView summaryRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
    this.temperatureText = temperatureText;
    this.skyconText = skyconText;
    this.windText = windText;
    this.windHumidityText = windHumidityText;
    this.dailyRecycler = dailyRecycler;
    this.hourlyRecycler = hourlyRecycler;
    this.summaryRecycler = summaryRecycler;
  }

  @NonNull
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OverviewBinding>inflateInternal(inflater, R.layout.io5, root, attachToRoot, component);
  }

  @NonNull
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OverviewBinding>inflateInternal(inflater, R.layout.io5, null, false, component);
  }

  public static OverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OverviewBinding) bind(component, view, R.layout.io5);
  }
}
