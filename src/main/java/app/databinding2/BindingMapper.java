/*
 * Maps layout tags and BR ids through static tables for data binding, listing one base-adapter
 * mapper as its dependency. Both getDataBinder overloads only check the root view's tag against
 * dataBindingIds and then return null, so this mapper never creates a binding itself.
 */
package app.databinding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shared.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {

  /**
   * Starts empty, and a key that is absent reads as 0.
   */
  public static final SparseIntArray dataBindingIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> dependencies = new ArrayList<>(1);
    dependencies.add(new DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIds.names.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Only layouts stored with a positive value reach the tag check, and a view with no tag then
    // throws.
    if (dataBindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException(
          StringDecoder.decode(new byte[]{}, 190));
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // Unboxing a null lookup would throw, so unknown tags fall back to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] read below against a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }

    if (dataBindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(
          StringDecoder.decode(new byte[]{}, 18));
    }
    return null;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  public static class BrIds {
    public static final SparseArray<String> names = new SparseArray<>(1);

    static {
      names.put(0, crypto.StringDecoder.decode(new byte[]{}, 119));
    }
  }
}
