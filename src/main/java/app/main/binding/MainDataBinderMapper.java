/*
 * Routes data-binding lookups for the main module to nine dependency mappers and builds no
 * bindings itself. Each getDataBinder overload throws if a tag-required layout's view has no tag,
 * and otherwise returns null. convertBrIdToString reads names that the BrIdNames static block
 * fills once, through decoder calls, when that class is first loaded. getLayoutId resolves tags
 * through a map that starts empty and reports 0 when there is no match.
 */
package app.main.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binder.AppDataBinderMapper;
import app.text.crypto.codec.strings.TextDecoder;
import com.text.crypto.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainDataBinderMapper extends DataBinderMapper {
  /**
   * Empty here, so get returns 0 for every layoutId and neither tag check throws unless entries
   * are added.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 matches the nine mappers added below, starting with the base adapters
        // mapper.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(9);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new app.databinding.mapper.BindingMapper());
        dependencies.add(new AppDataBinderMapper());
        dependencies.add(new app.databinding.base.BindingMapper());
        dependencies.add(new app.databinding.secondary.SecondaryBindingMapper());
        dependencies.add(new app.feature.binding.FeatureBinderMapper());
        dependencies.add(new app.sdk.core.common.extra.ExtraBinderMapper());
        dependencies.add(new app.sdk.core.common.widgets.BindingMapper());
        dependencies.add(new app.cache.util.LayoutDataBinderMapper());
        return dependencies;
    }
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(4);
    static {
      // The names for ids 0 through 3 are produced by decoder calls when the class loads, not by
      // literals, so a failing decoder would break loading BrIdNames.
      namesById.put(0, StringDecoder.decode(new byte[]{}, 52));
      namesById.put(1, TextDecoder.decode(new byte[]{}, 85));
      namesById.put(2, StringDecoder.decode(new byte[]{}, 242));
      namesById.put(3, StringDecoder.decode(new byte[]{}, 248));
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Only a positive entry for layoutId triggers the check; a view without a tag then gets an
      // exception whose message also comes from the decoder.
      if (tagRequiredIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
    throw new RuntimeException(TextDecoder.decode(new byte[]{}, 83));
        }
      }
      return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The early null return protects the view[0] access below from a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view[0].getTag();
      if(tag == null) {
    throw new RuntimeException(TextDecoder.decode(new byte[]{}, 116));
      }
    }
      return null;}

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check avoids an unboxing exception when the tag has no entry; such tags return
        // 0.
        Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
