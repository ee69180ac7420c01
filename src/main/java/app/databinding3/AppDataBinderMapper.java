/*
 * Maps layout IDs and tag strings to data binding classes for the ue8 and mvv layouts, and lists
 * the other mappers the binding runtime also consults. getDataBinder turns a resource layout ID
 * into a local constant through layoutIdMap, checks the root view's tag, then builds the matching
 * binding. Layouts not in the map yield null.
 */
package app.databinding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.codec.text.util.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for absent keys, which
   * getDataBinder reads as a layout not handled here.
   */
  private static final int LAYOUT_UE8 = 1;

  private static final int LAYOUT_MVV = 2;

  /**
   * The capacity of 2 matches the two entries put in the static block.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.ue8, LAYOUT_UE8);
    layoutIdMap.put(R.layout.mvv, LAYOUT_MVV);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new databinding.mapper.BindingMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new app.databinding.base.BindingMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.module.binding.BinderMapperSix());
    result.add(new app.main.binding.MainDataBinderMapper());
    result.add(new app.databinding.mapper.BindingMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get returns null for any ID without an entry, and only ID 0 has one.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.ue8 maps to 1 and takes the first case, while an unknown layout maps
    // to 0 and falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 14));
      }
      switch(localizedLayoutId) {
        case LAYOUT_UE8: {
          // The tag must equal the decoded string exactly, or an IllegalArgumentException naming
          // the tag is thrown.
          if(app.text.crypto.StringDecoder.decode(new byte[]{}, 241).equals(tag)) {
            return new app.databinding3.binding.Ue8Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException(app.text.crypto.StringDecoder.decode(new byte[]{}, 24) + tag);
        }
        case LAYOUT_MVV: {
          if(app.text.crypto.StringDecoder.decode(new byte[]{}, 7).equals(tag)) {
            return new app.databinding3.binding.MvvBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 207) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only the first view's tag is checked, and neither layout has a multi-view binding, so both
    // paths end in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 48));
      }
    }
    return null;
  }

  /**
   * Holds the table from binding variable IDs to names, with a single entry at ID 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecoder.decode(new byte[]{}, 8));
    }

    private InnerBrLookup() {}
  }

  /**
   * Holds the table from tag strings back to layout IDs, which getLayoutId reads.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put(StringDecoder.decode(new byte[]{}, 154), R.layout.ue8);
      sKeys.put(StringDecoder.decode(new byte[]{}, 124), R.layout.mvv);
    }

    private InnerLayoutIdLookup() {}
  }
}
