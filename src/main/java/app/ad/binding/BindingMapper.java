/*
 * Resolves data-binding layout ids to binding classes for one layout, R.layout.pq, and lists nine
 * other mappers through collectDependencies. For a single view, getDataBinder finds the internal
 * index and requires a root-view tag. It builds PageLayoutBindingImpl only when that tag matches
 * the expected constant, and throws otherwise. The view-array variant never builds a binding.
 * getLayoutId and convertBrIdToString read the two nested static tables.
 */
package app.ad.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.text.crypto.codec.strings.StringDecoder;

import com.ljs.qsztq.R;
import com.strings.codec.util.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
  /**
   * Internal indexes start at 1 because SparseIntArray.get returns 0 for ids it does not hold, and
   * 0 must mean unregistered.
   */
  private static final int LAYOUT_ID = 1;

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.pq, LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.common.CommonBinderMapper());
    result.add(new app.base.ui.UiBinderMapper());
    result.add(new app.base.view.ViewBinderMapper());
    result.add(new app.base.databinding.BaseBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.widget.binding.WidgetBinderMapper());
    result.add(new app.calendar.main.MainBinderMapper());
    result.add(new app.calendar.databinding.CalendarDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int brId) {
    return BrIdNames.names.get(brId);
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View view, int layoutId) {
    // Layout ids not registered here give 0, which skips the block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          // The tag is what selects the binding class, so a view without one cannot be bound and
          // is rejected at once.
          if(tag == null) {
              throw new RuntimeException(TextDecoder.decode(new byte[]{}, 39));
          }
          switch(localizedLayoutId) {
            case  LAYOUT_ID: {
              // Only a tag equal to this decoded constant creates the binding; any other tag
              // throws with the tag's value appended to the message.
              if (StringDecoder.decode(new byte[]{}, 229).equals(tag)) {
                return new app.ui.detail.binding.PageLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 28) + tag);
            }
          }
      }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, so there is no index error.
    if(views == null || views.length == 0) {
        return null;
    }
      // Only the first view's tag is checked, and even for a registered layout this method ends by
      // returning null.
      if(layoutIds.get(layoutId) > 0) {
          if(views[0].getTag() == null) {
              throw new RuntimeException(StringDecoder.decode(new byte[]{}, 22));
          }
      }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown name both give 0, the same value used for unregistered layouts.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reverse table from layout tag name to resource id, filled once at class load with the single
   * R.layout.pq entry.
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(1);

    static {
      layoutIdByName.put(StringDecoder.decode(new byte[]{}, 65), R.layout.pq);
    }

    private LayoutIds() {}
  }

  /**
   * Binding variable names keyed by BR id; only id 0 is filled, so any other id makes get return
   * null.
   */
  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, TextDecoder.decode(new byte[]{}, 106));
    }

    private BrIdNames() {}
  }
}
