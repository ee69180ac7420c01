/*
 * Maps layout resources to their data-binding classes. A layout resource id is first turned into a
 * small local code through layoutCodes, and getDataBinder switches on that code, checks the root
 * view's tag and then builds the matching binding; a layout not in the table yields null.
 * collectDependencies supplies the mappers of other modules. The nested LayoutIds and BrIds tables
 * serve the reverse lookups, from tag name to layout id and from binding-variable id to name.
 */
package app.binding6;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.guard.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.security.text.codec.internal.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes used by the switch in getDataBinder. They must match the values stored in
   * layoutCodes below, or a layout would be built with the wrong binding class.
   */
  private static final int LAYOUT_WR5 = 1;

  private static final int LAYOUT_IO5 = 3;

  private static final int LAYOUT_WPG = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts" and
   * every stored code is positive.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    layoutCodes.put(com.ljs.qsztq.R.layout.wr5, 1);
    layoutCodes.put(com.ljs.qsztq.R.layout.wpg, 2);
    layoutCodes.put(com.ljs.qsztq.R.layout.io5, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below. Each one covers bindings that this
    // mapper does not create itself.
    ArrayList<DataBinderMapper> __dynamicDeps = new ArrayList<DataBinderMapper>(10);
    __dynamicDeps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    __dynamicDeps.add(new app.databinding.mapper.BindingMapper());
    __dynamicDeps.add(new app.databinding.ui.AppDataBinderMapper());
    __dynamicDeps.add(new app.databinding.common.AppDataBinderMapper());
    __dynamicDeps.add(new app.databinding.base.BindingMapper());
    __dynamicDeps.add(new app.databinding.secondary.SecondaryBindingMapper());
    __dynamicDeps.add(new app.extension.binding.BinderMapperSix());
    __dynamicDeps.add(new app.main.binding.MainDataBinderMapper());
    __dynamicDeps.add(new app.plugin.binding.BindingMapper());
    __dynamicDeps.add(new app.cache.util.LayoutDataBinderMapper());
    return __dynamicDeps;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that is absent from layoutCodes maps to 0, fails the > 0 test and falls
    // through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout needs its tag on the root view, so a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 42));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WR5: {
          // The tag must equal the expected value for this layout. Any other tag throws, with the
          // offending tag appended to the message.
          if(TextDecoder.decode(new byte[]{}, 54).equals(tag)) {
            return new app.data.binding.layout.Wr5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 212) + tag);
        }
        case  LAYOUT_WPG: {
          if(StringDecoder.decode(new byte[]{}, 13).equals(tag)) {
            return new app.data.binding.layout.WpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 205) + tag);
        }
        case  LAYOUT_IO5: {
          if(StringDecoder.decode(new byte[]{}, 12).equals(tag)) {
            return new app.data.binding.layout.Io5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 234) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to bind, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with no tag throws; in every other
      // case the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 140));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value used for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id that has no name in BrIds.
    return BrIds.brNames.get(localId);
  }

  public static class LayoutIds {
    private LayoutIds() {
    }

    /**
     * Filled once in the static block with the same three layout ids that are keyed in
     * layoutCodes.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(3);

    static  {
      idsByName.put(TextDecoder.decode(new byte[]{}, 148), com.ljs.qsztq.R.layout.wr5);
      idsByName.put(TextDecoder.decode(new byte[]{}, 207), com.ljs.qsztq.R.layout.wpg);
      idsByName.put(TextDecoder.decode(new byte[]{}, 161), com.ljs.qsztq.R.layout.io5);
    }
  }

  public static class BrIds {
    private BrIds() {
    }

    /**
     * Binding-variable ids 0 to 3 each map to a name, and the array is sized for these four.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static  {
      brNames.put(0, TextDecoder.decode(new byte[]{}, 13));
      brNames.put(1, StringDecoder.decode(new byte[]{}, 225));
      brNames.put(2, StringDecoder.decode(new byte[]{}, 142));
      brNames.put(3, StringDecoder.decode(new byte[]{}, 223));
    }
  }
}
