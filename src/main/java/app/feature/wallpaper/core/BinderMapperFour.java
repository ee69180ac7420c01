/*
 * Data binding mapper that hands layout binding to the eleven mappers returned by
 * collectDependencies. Its tables map layout tags to ids and binding-resource ids 0 to 3 to names.
 * Because brIdMap gets no entries, both getDataBinder overloads fall through to null, so the
 * framework resolves bindings through the dependencies.
 */
package app.feature.wallpaper.core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.support.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BinderMapperFour extends DataBinderMapper {
  /**
   * Created empty and not filled in this class, so get returns its default of 0 for any layout id.
   */
  private static final android.util.SparseIntArray brIdMap = new android.util.SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.binding.BinderMapperSix());
    result.add(new app.library.ui.binding.extra.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.core.lib.base.binding.BindingMapper());
    result.add(new app.feature.ads.LayoutBinderMapper());
    result.add(new app.feature.layout.LayoutBinderMapper());
    result.add(new app.binding3.AppDataBinderMapper());
    result.add(new app.feature.shared.AdsBinderMapper());
    result.add(new app.support.kit.cache.AssetFileResolver());
    result.add(new app.deeplink.ViewBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    int localizedLayoutId = brIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(app.util.text.crypto.decode.StringDecoder.decode(new byte[]{}, 12));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below; a null or empty array yields no binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = brIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 188));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag absent from layoutIds both map to 0, meaning no known layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, for example 4 after the static block
    // registers 0 to 3.
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  public static class LayoutIds {
    private LayoutIds() {
    }

    /**
     * Public and mutable; getLayoutId reads it, and it starts with no entries.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static class BrIds {
    private BrIds() {
    }

    /**
     * Filled once in the static initializer with ids 0 to 3; the capacity of 4 matches those
     * entries.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(4);

    static {
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, 133));
      brIdNames.put(1, app.util.text.crypto.decode.StringDecoder.decode(new byte[]{}, 33));
      brIdNames.put(2, StringDecoder.decode(new byte[]{}, 147));
      brIdNames.put(3, app.util.text.crypto.decode.StringDecoder.decode(new byte[]{}, 39));
    }
  }
}
