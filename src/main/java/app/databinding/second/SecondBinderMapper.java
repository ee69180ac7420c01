/*
 * Maps two layouts, apn and vg7, to ApnBindingImpl and ProgressBindingImpl and back, using the
 * same scheme as the other mappers. getDataBinder turns a resource id into a local constant
 * through layoutIds. It then needs the root view's tag to equal the one decoded string that each
 * layout expects, and builds the matching binding. getLayoutId reverses the step through
 * SecondLayoutIdMap, and convertBrIdToString reads SecondBrIdStrings. collectDependencies names
 * four more mappers for the runtime to merge.
 */
package app.databinding.second;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stringcodec.core.util.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.binding.layout.ApnBindingImpl;
import ui.binding.layout.ProgressBindingImpl;

public class SecondBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_ONE = 1;

  private static final int LAYOUT_TWO = 2;

  /**
   * Capacity 2, one slot for each layout registered below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // Example: R.layout.apn maps to 1 and R.layout.vg7 maps to 2; any other id gives 0, which
    // getDataBinder treats as not handled here.
    layoutIds.put(R.layout.apn, LAYOUT_ONE);
    layoutIds.put(R.layout.vg7, LAYOUT_TWO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.lifecycle.events.ItemBinderMapper());
    result.add(new app.ads.sdk.LayoutBinderMapper());
    result.add(new app.cache.util.LayoutDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = SecondBrIdStrings.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A zero lookup skips both the tag check and the switch, so a layout this mapper does not know
    // yields null instead of an exception.
    if(localizedLayoutId > 0) {
      // The root view carries a generated tag naming the layout it was inflated from
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 169));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ONE: {
          // Each layout accepts a single tag string; any other tag throws with the tag appended to
          // the message.
          if (StringDecoder.decode(new byte[]{}, 9).equals(tag)) {
            return new ApnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 89) + tag);
        }
        case  LAYOUT_TWO: {
          if (StringDecoder.decode(new byte[]{}, 203).equals(tag)) {
            return new ProgressBindingImpl(bindingComponent, view);
          }
          // This message comes from a different decoder class than the one for LAYOUT_ONE; in both
          // cases the tag is appended.
          throw new IllegalArgumentException(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 59) + tag);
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
    Integer tmpVal = SecondLayoutIdMap.ids.get(tag);
    // A tag that is absent or unknown gives 0, which the runtime reads as no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Neither layout builds from several roots, so this path returns null even for a registered
    // id; only a missing tag on the first view throws.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 4));
      }
    }
    return null;
  }

  public static class SecondBrIdStrings {
    /**
     * Holds BR names for ids 0 through 3; an id outside that range gives null.
     */
    public static final SparseArray<String> names = new SparseArray<String>(4);

    static {
      names.put(0, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 67));
      names.put(1, StringDecoder.decode(new byte[]{}, 219));
      names.put(2, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 178));
      names.put(3, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 1));
    }

    private SecondBrIdStrings() {}
  }

  public static class SecondLayoutIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(2);

    static {
      // Each decoded tag maps back to the same resource id that layoutIds registers above.
      ids.put(StringDecoder.decode(new byte[]{}, 143), R.layout.apn);
      ids.put(StringDecoder.decode(new byte[]{}, 109), R.layout.vg7);
    }

    private SecondLayoutIdMap() {}
  }
}
