/*
 * Resolves data-binding lookups for this module. Creating a binder consults a layout-id table and
 * needs a tagged root view. Tag names map to layout ids through LayoutIdMap, and binding ids map
 * to names through BrIdNames. collectDependencies gives the data-binding runtime the other
 * modules' mappers so their layouts resolve too. Each lookup falls back to 0 or null when nothing
 * matches.
 */
package app.cache.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.crypto.codec.core.TextDecoder;
import com.codec.strings.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Maps incoming layout ids to internal ids. SparseIntArray.get returns 0 for an absent key, and
   * the binder methods treat 0 as no match.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive mapped id requires a tag. A mapped layout whose root view has no tag throws;
    // every other case falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 189));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read, so a null or empty array returns null instead of
    // throwing an index or null-pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view stands in as the root for the tag check, matching the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 139));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // An unknown tag returns 0 rather than null, the same result as a null tag.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside the stored 0 to 5 entries.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of ten mappers is built on each call, so callers may modify it freely; the
    // capacity of 10 matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.common.data.extra.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.core.lib.base.binding.BindingMapper());
    result.add(new app.databinding5.GeneratedDataBinderMapper());
    result.add(new app.ads.sdk.LayoutBinderMapper());
    result.add(new app.ads.ui.ModuleDataBinderMapper());
    result.add(new app.cache.util.LayoutDataBinderMapper());
    result.add(new app.cache.feature.screen.FeatureDataBinderMapper());
    result.add(new app.deeplink.ViewBinderMapper());
    return result;
  }

  public static class BrIdNames {
    /**
     * Names for binding ids 0 through 5, filled once when the class loads.
     */
    public static final SparseArray<String> names = new SparseArray<String>(6);

    static {
      names.put(0, StringDecoder.decode(new byte[]{}, 28));
      names.put(1, TextDecoder.decode(new byte[]{}, 167));
      names.put(2, StringDecoder.decode(new byte[]{}, 123));
      names.put(3, TextDecoder.decode(new byte[]{}, 254));
      names.put(4, StringDecoder.decode(new byte[]{}, 243));
      names.put(5, StringDecoder.decode(new byte[]{}, 111));
    }

    private BrIdNames() {}
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {}
  }
}
