/*
 * Maps layout resource ids to generated binding classes for the data-binding runtime. A static
 * table turns each of six layout ids into a local case number, which getDataBinder uses to check
 * the root view's tag against an expected string before constructing the matching binding.
 * getLayoutId goes the other way, from a tag string to a layout id through LayoutNameMap, and
 * convertBrIdToString reads names from BrIdNameArray. collectDependencies lists further mappers
 * for the runtime to consult.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.main.impl.AwvBindingImpl;
import app.databinding.main.impl.F4BindingImpl;
import app.databinding.main.impl.F7BindingImpl;
import app.databinding.main.impl.HbxBindingImpl;
import app.databinding.main.impl.KgpBindingImpl;
import app.ui.databinding.CityListBinding;
import app.databinding.secondary.SecondaryBindingMapper;
import app.text.crypto.codec.core.StringDecoder;

import com.ljs.qsztq.R;
import com.support.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that 0, which SparseIntArray.get returns for an absent key, can
   * mean the layout is not handled by this mapper.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(R.layout.hbx, 1);
    layoutIdMap.put(R.layout.f7, 2);
    layoutIdMap.put(R.layout.kgp, 3);
    layoutIdMap.put(R.layout.f4_, 4);
    layoutIdMap.put(R.layout.awv, 5);
    layoutIdMap.put(R.layout.v4j, 6);
  }

  /**
   * Nine mappers are added; the list's initial capacity matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding.common.BindingMapper());
    result.add(new app.databinding.ui.UiDataBinderMapper());
    result.add(new app.databinding.base.BindingMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new app.features.databinding.FeatureBindingMapper());
    result.add(new app.main.binding.MainDataBinderMapper());
    result.add(new app.library.databinding.BindingMapper());
    result.add(new app.cache.util.databinding.CacheBindingMapper());
    return result;
  }

  /**
   * SparseArray.get yields null for any id outside 0 to 3.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNameArray.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId maps to 0, skipping the block and returning null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies which layout variant inflated the view, so a missing tag cannot be
      // matched to a binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 149));
      }
      // Each case accepts exactly one tag string; any other tag throws with the tag appended to
      // the message.
      switch(localizedLayoutId) {
        case  1: {
          if(TextDecoder.decode(new byte[]{}, 153).equals(tag)) {
            return new HbxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 3) + tag);
        }
        case  2: {
          if(StringDecoder.decode(new byte[]{}, 180).equals(tag)) {
            return new F7BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 93) + tag);
        }
        case  3: {
          if(StringDecoder.decode(new byte[]{}, 36).equals(tag)) {
            return new KgpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 21) + tag);
        }
        case  4: {
          if(TextDecoder.decode(new byte[]{}, 252).equals(tag)) {
            return new F4BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 136) + tag);
        }
        case  5: {
          if(TextDecoder.decode(new byte[]{}, 68).equals(tag)) {
            return new AwvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 31) + tag);
        }
        case  6: {
          if(TextDecoder.decode(new byte[]{}, 211).equals(tag)) {
            return new CityListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 174) + tag);
        }
      }
    }
    // Null here signals the runtime that this mapper does not own the layout.
    return null;
  }

  /**
   * A null or unrecognised tag yields 0, the same value used elsewhere for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.layoutNames.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * An empty or null array returns null. For a known layout, the first view's tag must be non-null
   * or a RuntimeException is thrown; in every other case the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 46));
      }
    }
    return null;
  }

  /**
   * Tag strings to layout resource ids, consulted by getLayoutId; six entries, one per layout in
   * layoutIdMap.
   */
  public static class LayoutNameMap {
    public static final HashMap<String, Integer> layoutNames = new HashMap<String, Integer>(6);

    static {
      layoutNames.put(TextDecoder.decode(new byte[]{}, 254), R.layout.hbx);
      layoutNames.put(StringDecoder.decode(new byte[]{}, 85), R.layout.f7);
      layoutNames.put(StringDecoder.decode(new byte[]{}, 180), R.layout.kgp);
      layoutNames.put(TextDecoder.decode(new byte[]{}, 134), R.layout.f4_);
      layoutNames.put(TextDecoder.decode(new byte[]{}, 205), R.layout.awv);
      layoutNames.put(StringDecoder.decode(new byte[]{}, 108), R.layout.v4j);
    }
  }

  /**
   * Binding-variable ids 0 to 3 to their names, read by convertBrIdToString; ids 0 and 2 are built
   * from the same decoder arguments.
   */
  public static class BrIdNameArray {
    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, StringDecoder.decode(new byte[]{}, 220));
      brNames.put(1, StringDecoder.decode(new byte[]{}, 155));
      brNames.put(2, StringDecoder.decode(new byte[]{}, 220));
      brNames.put(3, TextDecoder.decode(new byte[]{}, 240));
    }
  }
}
