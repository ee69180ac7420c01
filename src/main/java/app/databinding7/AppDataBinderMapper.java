/*
 * Maps two layout resources to their generated ViewDataBinding classes and hands every other
 * layout to the mappers listed in collectDependencies. A static SparseIntArray turns a layout
 * resource id into a small local key. getDataBinder switches on that key and checks the root
 * view's tag before it builds a binding. Two nested maps turn tags into layout ids and
 * binding-resource ids into names.
 */
package app.databinding7;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.text.codec.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cache.util.LayoutDataBinderMapper;
import app.deeplink.ViewBinderMapper;
import app.ads.sdk.LayoutBinderMapper;
import app.util.text.codec.strings.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local keys start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of these two.
   */
  private static final int LAYOUT_MBE = 1;

  private static final int LAYOUT_F0B = 2;

  private static final SparseIntArray layoutIdByKey = new SparseIntArray(2);

  static {
    layoutIdByKey.put(R.layout.mbe, LAYOUT_MBE);
    layoutIdByKey.put(R.layout.f0b, LAYOUT_F0B);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
    result.add(new app.lib.shared.modules.extra.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.core.lib.base.binding.BindingMapper());
    result.add(new app.databinding5.GeneratedDataBinderMapper());
    result.add(new LayoutBinderMapper());
    result.add(new LayoutDataBinderMapper());
    result.add(new ViewBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpBrName;
    // SparseArray.get returns null for an id with no entry, so an unknown id yields null.
    tmpBrName = BrIdMap.brNames.get(id);
    return tmpBrName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unregistered layout maps to 0, fails the check below and falls through to return null.
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a binding class, so it is rejected with an
      // exception.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 175));
      }
      switch(localizedLayoutId) {
        case LAYOUT_MBE: {
          // The tag must equal this layout's expected string; any other tag throws, with the tag
          // appended to the message.
          if (TextDecoder.decode(new byte[]{}, 55).equals(tag)) {
            return new app.ui.databinding.main.MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 102) + tag);
        }
        case LAYOUT_F0B: {
          if (TextDecoder.decode(new byte[]{}, 54).equals(tag)) {
            return new app.ui.databinding.main.ContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 16) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated the same as an unknown tag and yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // For a known layout only the first view's tag is checked; neither layout is built from a view
    // array, so every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByKey.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 233));
      }
    }
    return null;
  }

  public static class LayoutIdMap {
    /**
     * Read by getLayoutId to turn a view tag into a layout resource id.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put(TextDecoder.decode(new byte[]{}, 57), R.layout.mbe);
      layoutIds.put(TextDecoder.decode(new byte[]{}, 15), R.layout.f0b);
    }

    private LayoutIdMap() {}
  }

  public static class BrIdMap {
    /**
     * Read by convertBrIdToString; it holds entries only for ids 0 to 3.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, TextDecoder.decode(new byte[]{}, 11));
      brNames.put(1, TextDecoder.decode(new byte[]{}, 154));
      brNames.put(2, TextDecoder.decode(new byte[]{}, 248));
      brNames.put(3, StringDecoder.decode(new byte[]{}, 84));
    }

    private BrIdMap() {}
  }
}
