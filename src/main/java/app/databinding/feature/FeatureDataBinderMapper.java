/*
 * Acts as the data binding mapper for this feature module: it lists the fourteen mappers it
 * depends on, resolves layout tags and binding ids through static tables, and checks a view's tag
 * before binding. Both binder overloads either throw on a missing tag or return null, so no
 * binding is built here. tagLayoutIds and LayoutIdMap start empty, while BrIdMap holds six names
 * keyed 0 to 5.
 */
package app.databinding.feature;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.common.codec.text.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.text.codec.strings.runtime.TextDecoder;

public class FeatureDataBinderMapper extends DataBinderMapper {
  /**
   * Positive entries mark layouts whose root view must carry a tag; it is created empty with
   * capacity 0.
   */
  private static final SparseIntArray tagLayoutIds;

  static {
    tagLayoutIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 14 matches the number of adds below, and the mappers are returned in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new DataBinderMapperImpl());
    result.add(new app.binder.screen.ScreenBindingMapper());
    result.add(new app.shared.binding.BinderMapperSix());
    result.add(new app.pin.extra.binding.common.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.pin.extra.binding.mapper.BindingMapper());
    result.add(new app.databinding.lifecycle.events.FeeInfo());
    result.add(new app.databinding.ads.AdsDataBinderMapper());
    result.add(new app.databinding.layout.LayoutBinderMapper());
    result.add(new app.databinding.core.binding.AppDataBinderMapper());
    result.add(new app.databinding.common.AppDataBinderMapper());
    result.add(new app.databinding.extra.mapper.BindingMapper());
    result.add(new app.cache.util.LayoutDataBinderMapper());
    result.add(new app.deeplink.ViewBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // Missing ids read as 0 from SparseIntArray, so any layoutId not in the table skips the tag
    // check and ends in null.
    int localizedLayoutId = tagLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag fails with a RuntimeException carrying a
      // decoded message.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 133));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both yield 0; the null test below also keeps a missing entry from
    // being unboxed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // Prevents the exception that reading views[0] would raise on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 169));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 5 resolve to the names set in BrIdMap; any other id, such as 7, gives null.
    return BrIdMap.brIdStrings.get(localId);
  }

  public static class BrIdMap {
    /**
     * Six entries filled once at class load; the private constructor below blocks instances.
     */
    public static final SparseArray<String> brIdStrings;
    static {
      brIdStrings = new SparseArray<String>(6);
      brIdStrings.put(0, StringDecoder.decode(new byte[]{}, 215));
      brIdStrings.put(1, TextDecoder.decode(new byte[]{}, 161));
      brIdStrings.put(2, TextDecoder.decode(new byte[]{}, 168));
      brIdStrings.put(3, StringDecoder.decode(new byte[]{}, 235));
      brIdStrings.put(4, StringDecoder.decode(new byte[]{}, 55));
      brIdStrings.put(5, StringDecoder.decode(new byte[]{}, 205));
    }

    private BrIdMap() {}
  }

  public static class LayoutIdMap {
    /**
     * Read by getLayoutId; the map is public and mutable, but it is built empty here.
     */
    public static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);
    }

    private LayoutIdMap() {}
  }
}
