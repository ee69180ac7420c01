/*
 * Builds bindings for two layouts, content_layout and panel_layout. A static block maps each
 * resource id to local code 1 or 2. getDataBinder translates the requested id, requires the root
 * view to carry a tag, and compares that tag with the expected constant for the layout before
 * constructing its Impl. getLayoutId reverses this through ScreenLayoutIds, mapping a tag string
 * to a resource id. Unhandled layouts yield null or 0, so the framework can ask the four mappers
 * from collectDependencies.
 */
package app.binder.screen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.util.text.codec.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.secondary.SecondaryBindingMapper;
import app.ui.layout.binding.ContentLayoutBindingImpl;
import app.ui.layout.binding.PanelLayoutBindingImpl;

/**
 * 根据 layout Id 与 View 的 tag 分发对应的 Binding。
 */
public class ScreenBindingMapper extends DataBinderMapper {

  /**
   * Codes start at 1 because 0 is what SparseIntArray.get returns for an unregistered layout.
   */
  private static final int LAYOUT_CONTENTLAYOUT = 1;
  private static final int LAYOUT_PANELLAYOUT = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP =
      new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_layout,
        LAYOUT_CONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_layout,
        LAYOUT_PANELLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.panel_layout gives 2 and selects the panel case, while an unlisted id
    // gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A layout this mapper claims must arrive with a root tag. A missing tag is an error here,
        // not a fallthrough to other mappers.
        throw new RuntimeException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 129));
      }
      switch (localizedLayoutId) {
        case LAYOUT_CONTENTLAYOUT: {
          // equals is called on the constant, not on the tag, so a tag of any type is checked
          // safely. A non-matching tag simply fails the test.
          if (StringDecoder.decode(new byte[]{}, 112).equals(tag)) {
            return new ContentLayoutBindingImpl(component, view);
          }
          // The right layout with the wrong tag is rejected, and the offending tag is appended to
          // the message.
          throw new IllegalArgumentException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 211) + tag);
        }
        case LAYOUT_PANELLAYOUT: {
          if (app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 105).equals(tag)) {
            return new PanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 96) + tag);
        }
      }
    }
    // Also reached by any code other than 1 or 2, because the switch has no default.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Multi-view roots are not supported. Only inputs that would otherwise qualify reach the
    // throw.
    if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || view[0].getTag() == null) {
      return null;
    }
    throw new RuntimeException(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 165));
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) return 0;
    // Gives 0 for a null or unlisted tag.
    Integer tmpId = ScreenLayoutIds.layoutIds.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return ScreenBrIds.brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The four mappers added here are all also listed by app.binder.mapper.BindingMapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.binder.core.BindingMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new app.module.binding.BinderMapperSix());
    return result;
  }

  public static class ScreenBrIds {
    public static final SparseArray<String> brNames = new SparseArray<>(1);

    static {
      // Only BR id 0 is named, so convertBrIdToString returns null for other ids.
      brNames.put(0, StringDecoder.decode(new byte[]{}, 10));
    }
  }

  public static class ScreenLayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

    static {
      // The two keys correspond to the two layouts accepted by getDataBinder.
      layoutIds.put(StringDecoder.decode(new byte[]{}, 73), R.layout.content_layout);
      layoutIds.put(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 204), R.layout.panel_layout);
    }
  }
}
