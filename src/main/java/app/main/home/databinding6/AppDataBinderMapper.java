/*
 * Maps the ope and tmi layout resources to their binding classes and lists nine other mappers this
 * module depends on. getDataBinder turns a layout resource id into a local constant through
 * layoutIdsByKey. It then checks the root view's tag against a decoded key before building
 * OpeLayoutBindingImpl or TmiLayoutBindingImpl. getLayoutId goes the other way, from a tag string
 * to a layout resource through LayoutIds, and convertBrIdToString reads the single BrIds entry.
 */
package app.main.home.databinding6;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.mapper.BindingMapper;
import app.databinding.layout.OpeLayoutBindingImpl;
import app.databinding.layout.TmiLayoutBindingImpl;
import app.tabs.model.MainBinderMapper;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_OPE = 1;

  private static final int LAYOUT_TMI = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not handled here,
   * which is why the local constants start at 1.
   */
  private static final SparseIntArray layoutIdsByKey = new SparseIntArray(2);

  static {
    layoutIdsByKey.put(R.layout.ope, LAYOUT_OPE);
    layoutIdsByKey.put(R.layout.tmi, LAYOUT_TMI);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of new mapper instances on each call; the data binding library merges
    // these so layouts from the other modules can be resolved too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BindingMapper());
    result.add(new app.common.binder.AppDataBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.databinding.six.BinderMapperSix());
    result.add(new app.lifecycle.events.ItemBinderMapper());
    result.add(new app.main.ads.LayoutBinderMapper());
    result.add(new app.main.ui.LayoutBinderMapper());
    result.add(new MainBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdsByKey.get(layoutId);
    // For any other layout id the lookup gives 0 and the method returns null, leaving the layout
    // to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to either key, so it is rejected outright.
      if(tag == null) {
        throw new RuntimeException(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 205));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_OPE: {
          // The tag must equal the decoded key for ope; otherwise the exception message ends with
          // the tag that was found.
          if(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 105).equals(tag)) {
            return new OpeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(com.codec.text.util.StringDecoder.decode(new byte[]{}, 30) + tag);
        }
        case  LAYOUT_TMI: {
          // Same check for tmi against its own decoded key.
          if(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 5).equals(tag)) {
            return new TmiLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 62) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdsByKey.get(layoutId);
    // For these two layouts only the first view's tag is checked, and this variant returns null
    // whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(com.codec.text.util.StringDecoder.decode(new byte[]{}, 5));
      }
    }
    return null;
  }

  public static class BrIds {
    /**
     * Holds one entry at id 0, and every other id is absent.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

    static {
      BR_NAMES.put(0, app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 109));
    }

    private BrIds() {}
  }

  /**
   * Keys are decoded tag strings and values are layout resources; getLayoutId reads this map and
   * returns 0 on a miss.
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(2);

    static {
      LAYOUT_IDS.put(com.codec.text.util.StringDecoder.decode(new byte[]{}, 135), R.layout.ope);
      LAYOUT_IDS.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 169), R.layout.tmi);
    }

    private LayoutIds() {}
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0.
    return BrIds.BR_NAMES.get(id);
  }
}
