/*
 * Resolves data-binding classes for three layouts. A layout resource id is turned into a local
 * code through layoutCodes, the root view's tag is checked against an expected string, and the
 * matching generated binding is built. Tags map back to resource ids through InnerLayoutIdLookup,
 * and binding-variable ids map to names through InnerBrLookup. Layout ids outside these three are
 * left to the mappers returned by collectDependencies.
 */
package app.feedback.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.textcodec.runtime.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.databinding2.NestedFormBinding;
import app.ui.databinding2.RecyclerPageBinding;
import app.ui.databinding2.TitledItemBinding;

public class AppBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_TEXT_PANEL = 1;

  private static final int LAYOUT_SCROLL_PANEL = 2;

  private static final int LAYOUT_ITEM_ROW = 3;

  // layout resource id -> local layout code used by getDataBinder
  private static final SparseIntArray layoutCodes = new SparseIntArray(3);

  static {
    // The stored codes equal the LAYOUT_ constants used in getDataBinder's switch, so a new layout
    // needs a put here and a matching case there.
    layoutCodes.put(com.ljs.qsztq.R.layout.i08, 1);
    layoutCodes.put(com.ljs.qsztq.R.layout.vpp, 2);
    layoutCodes.put(com.ljs.qsztq.R.layout.lfa, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; the data-binding runtime consults them for
    // layout ids this mapper does not resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.shared.core.CoreBinderMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new app.shared.base.BindingMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.addon.binding.BinderMapperSix());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get yields null for any id other than 0, the only entry.
    return InnerBrLookup.brNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unregistered layout id, and since the codes start at 1
    // the check below sends such ids straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag means the view was not inflated from a data-binding layout, so this throws
      // instead of building a binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 196));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TEXT_PANEL: {
          // The tag must equal this layout's expected string; a view with any other tag is
          // rejected, and the actual tag is appended to the message.
          if (!StringDecoder.decode(new byte[]{}, 129).equals(tag)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 178) + tag);
          }
          return new TitledItemBinding(bindingComponent, view);
        }
        case  LAYOUT_SCROLL_PANEL: {
          if (!StringDecoder.decode(new byte[]{}, 68).equals(tag)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 175) + tag);
          }
          return new RecyclerPageBinding(bindingComponent, view);
        }
        case  LAYOUT_ITEM_ROW: {
          if (!app.util.strings.codec.runtime.TextDecoder.decode(new byte[]{}, 159).equals(tag)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 110) + tag);
          }
          return new NestedFormBinding(bindingComponent, view);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, which the caller reads as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is no root to inspect, so null is returned before the layout lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. After that check this overload builds no binding and
      // returns null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(app.util.strings.codec.runtime.TextDecoder.decode(new byte[]{}, 129));
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, StringDecoder.decode(new byte[]{}, 52));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to the same three resource ids that key layoutCodes; getLayoutId reads it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put(StringDecoder.decode(new byte[]{}, 32), com.ljs.qsztq.R.layout.i08);
      sKeys.put(app.util.strings.codec.runtime.TextDecoder.decode(new byte[]{}, 77), com.ljs.qsztq.R.layout.vpp);
      sKeys.put(StringDecoder.decode(new byte[]{}, 143), com.ljs.qsztq.R.layout.lfa);
    }

    private InnerLayoutIdLookup() {}
  }
}
