/*
 * Builds data bindings for one layout. getDataBinder turns a layout resource id into a local id
 * through layoutIds, checks the root view's tag against a decoded string and creates a
 * ViewBindingImpl. getLayoutId does the reverse lookup from a tag string to the layout id.
 * collectDependencies hands over five more mappers so that layouts from other modules resolve
 * through them.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.layout.ViewBindingImpl;
import app.databinding.secondary.SecondaryBindingMapper;
import app.feature.databinding.FeatureDataBinderMapper;
import app.security.strings.codec.impl.TextDecoder;
import com.guard.strings.codec.StringDecoder;
import com.ljs.qsztq.R;

import databinding.mapper.BindingMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_OZE = 1;

  /**
   * The key is the R.layout value and the value is the local id. SparseIntArray.get returns 0 for
   * a missing key, so local ids start at 1 and 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.oze, LAYOUT_OZE);
  }

  public static class BrNames {
    /**
     * Holds only key 0, so convertBrIdToString returns null for every other id.
     */
    public static final SparseArray<String> brNameMap = new SparseArray<>(1);

    static {
      brNameMap.put(0, TextDecoder.decode(new byte[]{}, 222));
    }
  }

  /**
   * The initial capacity of 5 matches the five adds. The third entry is the app.ui.binder class
   * that shares this simple name, not this class.
   */
  public List<DataBinderMapper> collectDependencies() {
    int dependencyCount = 5;
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(dependencyCount);
    result.add(new DataBinderMapperImpl());
    result.add(new BindingMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new FeatureDataBinderMapper());
    return result;
  }

  public String convertBrIdToString(int localId) {
    String id = BrNames.brNameMap.get(localId);
    return id;
  }

  /**
   * For example, R.layout.oze maps to 1, and a root tagged with the expected string yields a
   * ViewBindingImpl. A null tag throws RuntimeException, any other tag throws
   * IllegalArgumentException with the tag appended, and an unmapped layout returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 66));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_OZE: {
          if (TextDecoder.decode(new byte[]{}, 132).equals(tag)) {
            return new ViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 62) + tag);
        }
      }
    }
    return null;
  }

  /**
   * A null or unknown tag gives 0, and checking tmpVal for null avoids unboxing a missing entry.
   */
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNames.layoutNameMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A null or empty array returns null. For the mapped layout only the first view's tag is
   * checked, and a null tag throws.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 47));
      }
    }
    return null;
  }

  public static class LayoutNames {
    public static final HashMap<String, Integer> layoutNameMap = new HashMap<>(1);

    static {
      layoutNameMap.put(TextDecoder.decode(new byte[]{}, 166), R.layout.oze);
    }
  }
}
