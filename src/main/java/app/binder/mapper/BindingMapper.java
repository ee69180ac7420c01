/*
 * Resolves data binding requests for a module with no layouts of its own. Its layout table and tag
 * map are created empty, so while they stay empty, binder lookups return null and layout-id
 * queries return 0, leaving the framework to consult the six mappers returned by
 * collectDependencies. Only BR id 0 has a name.
 */
package app.binder.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.util.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.secondary.SecondaryBindingMapper;

/**
 * 默认布局 Binding 的映射入口。
 * 提供 BR Id 名称和 layout Id 的查询，
 * 即便依赖链上还有其他 DataBinderMapper，也能在查不到自定义结果时继续由系统默认机制向下查找。
 */
public class BindingMapper extends DataBinderMapper {
  /**
   * Maps framework layout resource ids to local codes. SparseIntArray.get returns 0 for an absent
   * key, so 0 means the layout is not handled here. Nothing in this class adds entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any positive code claims the layout. With the table empty, the lookup gives 0 and control
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 1));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Returns null for a null or empty array, an unclaimed layout or an untagged first view. Any
    // other input throws.
    if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || view[0].getTag() == null) {
      return null;
    }
    throw new RuntimeException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 92));
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unlisted tag both give 0. The unboxing below is done only after the null
    // check.
    if (tag == null) return 0;
    Integer tmpId = LayoutIds.LAYOUT_IDS.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except 0.
    return BrIds.BR_NAMES.get(localId);
  }

  public static class BrIds {
    public static final SparseArray<String> BR_NAMES = new SparseArray<>(1);

    static {
      BR_NAMES.put(0, StringDecoder.decode(new byte[]{}, 131));
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The six mappers are added in a fixed order, and the capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new DataBinderMapperImpl());
    result.add(new app.binder.core.BindingMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new app.binder.common.BindingMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new app.module.binding.BinderMapperSix());
    return result;
  }
}
