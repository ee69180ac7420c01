/*
 * Resolves data bindings for two layouts of this module and lists the mappers of other modules
 * that the data binding library should also consult. A layout resource id is first translated
 * through layoutIdMap into a small internal number. getDataBinder then checks the root view's tag
 * against an expected string before building a binding. getLayoutId works in the other direction,
 * turning a tag string into a layout id, and BrIdLookup supplies names for variable ids.
 */
package app.ui.location;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.cache.util.LayoutDataBinderMapper;
import app.databinding.secondary.SecondaryBindingMapper;
import ui.binding.layouts.ImageTextBindingImpl;
import ui.binding.layouts.TextPanelBindingImpl;
import com.codec.strings.util.ByteStringDecoder;

import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本模块的数据绑定映射器，
 * 将布局资源ID映射到对应的绑定实现，并声明依赖模块的映射器。
 */
public class AppDataBinderMapper extends DataBinderMapper {
  
  /** 布局 R.layout.i53 的内部编号 */
  private static final int LAYOUT_ID_PAGE = 1;
  
  /** 布局 R.layout.vi8 的内部编号 */
  private static final int LAYOUT_ID_ITEM = 2;

  /** 布局ID映射表，用于将布局资源ID映射为内部使用的整数标识 */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    // Any layout not put here reads back as 0 from the map, and getDataBinder takes 0 to mean the
    // layout is not handled by this mapper.
    layoutIdMap.put(R.layout.i53, LAYOUT_ID_PAGE);
    layoutIdMap.put(R.layout.vi8, LAYOUT_ID_ITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers are added, matching the initial capacity, so the library can also resolve
    // layouts that belong to those other mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new DataBinderMapperImpl());
    result.add(new app.databinding.base.BindingMapper());
    result.add(new app.databinding.widget.WidgetBinderMapper());
    result.add(new app.databinding.media.BindingMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new app.feature.databinding.BindingMapper());
    result.add(new app.main.binding.MainDataBinderMapper());
    result.add(new app.common.mapper.BindingMapper());
    result.add(new LayoutDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localizedString = null;
    // Only ids 0 through 3 have entries, and SparseArray.get yields null for any other id, so an
    // unknown id returns null.
    localizedString = BrIdLookup.brIdNames.get(localId);
    return localizedString;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For example, R.layout.i53 maps to 1 and reaches the LAYOUT_ID_PAGE case, while an unlisted
    // layout maps to 0, skips this block and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so inflation fails
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException(app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 10));
      }
      switch(localizedLayoutId) {
      case  LAYOUT_ID_PAGE: {
        // The tag must equal the expected string exactly; any other tag raises
        // IllegalArgumentException with the tag appended to the message.
        if (app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 88).equals(tag)) {
          return new TextPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[] {}, 177) + tag);
      }
      case  LAYOUT_ID_ITEM: {
        // Same check as the page case, but a match builds ImageTextBindingImpl for R.layout.vi8.
        if (ByteStringDecoder.decode(new byte[] {}, 113).equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException(app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 26) + tag);
      }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not listed returns 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // 多根布局：已知布局的首个根视图缺少标签时抛出异常，否则不返回绑定
    if (views != null && views.length != 0) {
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first root view's tag is read; the other roots are not examined.
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException(ByteStringDecoder.decode(new byte[] {}, 234));
        }
      }
    }
    // Even a known layout whose first view is tagged gets no binding from this method, so every
    // call that does not throw returns null.
    return null;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are layout resource ids, the reverse of the direction used
     * by layoutIdMap.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put(app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 223), R.layout.i53);
      sKeys.put(ByteStringDecoder.decode(new byte[] {}, 32), R.layout.vi8);
    }

    private InnerLayoutIdLookup() {}
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(4);

    static {
      brIdNames.put(0, app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 250));
      brIdNames.put(1, ByteStringDecoder.decode(new byte[] {}, 224));
      brIdNames.put(2, app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 215));
      brIdNames.put(3, app.text.crypto.core.codec.StringDecoder.decode(new byte[] {}, 10));
    }

    private BrIdLookup() {}
  }
}
