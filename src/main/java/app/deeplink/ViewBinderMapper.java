/*
 * Maps four app layouts to their generated data binding classes for the data binding runtime. A
 * static table turns each layout resource id into a local index from 1 to 4. getDataBinder looks
 * up that index, checks the root view's tag against an expected string and builds the matching
 * binding. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * names the two binding variable ids. collectDependencies lists the other mappers the runtime also
 * consults.
 */
package app.deeplink;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.deeplink.databinding.FirstLayoutBinding;
import app.deeplink.databinding.FourthLayoutBinding;
import app.deeplink.databinding.SecondLayoutBinding;
import app.deeplink.databinding.ThirdLayoutBinding;

import com.textguard.runtime.core.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_ID_1 = 1;
  private static final int LAYOUT_ID_3 = 3;
  private static final int LAYOUT_ID_2 = 2;
  private static final int LAYOUT_ID_4 = 4;
  /**
   * Resource ids that are not put here read back as 0 from get, which getDataBinder treats as a
   * layout this mapper does not handle.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    layoutIdMap.put(R.layout.px9, LAYOUT_ID_1);
    layoutIdMap.put(R.layout.iff, LAYOUT_ID_2);
    layoutIdMap.put(R.layout.bqh, LAYOUT_ID_3);
    layoutIdMap.put(R.layout.ujx, LAYOUT_ID_4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new DataBinderMapperImpl());
    result.add(new app.module.core.binding.extra.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.core.lib.base.binding.BindingMapper());
    result.add(new app.ads.sdk.LayoutBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids other than 0 and 1 are absent from the SparseArray, so the lookup returns null for them.
    return BrIdLookup.BR_IDS.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.iff maps to 2 and selects SecondLayoutBinding; an unknown layout maps to
    // 0, skips the whole block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // A bound layout's root must carry a tag, so an untagged root is treated as an error rather
      // than as an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 241));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_1: {
          // The tag must equal the expected string exactly; any other tag throws, with the
          // offending tag appended to the message.
          if(app.text.crypto.StringDecoder.decode(new byte[]{}, 236).equals(tag)) {
            return new FirstLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(app.text.crypto.StringDecoder.decode(new byte[]{}, 186) + tag);
        }
        case  LAYOUT_ID_2: {
          if(StringDecoder.decode(new byte[]{}, 55).equals(tag)) {
            return new SecondLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 98) + tag);
        }
        case  LAYOUT_ID_3: {
          if(app.text.crypto.StringDecoder.decode(new byte[]{}, 189).equals(tag)) {
            return new ThirdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(app.text.crypto.StringDecoder.decode(new byte[]{}, 208) + tag);
        }
        case  LAYOUT_ID_4: {
          if(StringDecoder.decode(new byte[]{}, 119).equals(tag)) {
            return new FourthLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(app.text.crypto.StringDecoder.decode(new byte[]{}, 163) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.LAYOUT_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no root view whose tag could be inspected, so null is returned at
    // once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here; no multi-view binding is built for these
      // layouts, so even a tagged, known layout yields null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(app.text.crypto.StringDecoder.decode(new byte[]{}, 150));
      }
    }
    return null;
  }

  public static class LayoutIdLookup {
    /**
     * Keys are tag strings and values are resource ids, the reverse direction of layoutIdMap;
     * getLayoutId reads this table.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(4);
    static {
      LAYOUT_IDS.put(StringDecoder.decode(new byte[]{}, 124), com.ljs.qsztq.R.layout.px9);
      LAYOUT_IDS.put(StringDecoder.decode(new byte[]{}, 248), com.ljs.qsztq.R.layout.iff);
      LAYOUT_IDS.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 247), com.ljs.qsztq.R.layout.bqh);
      LAYOUT_IDS.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 218), com.ljs.qsztq.R.layout.ujx);
    }

    private LayoutIdLookup() {
    }
  }
  public static class BrIdLookup {
    /**
     * Keys 0 and 1 are binding variable ids, and their names are returned by convertBrIdToString.
     */
    public static final SparseArray<String> BR_IDS = new SparseArray<String>(2);
    static {
      BR_IDS.put(0, StringDecoder.decode(new byte[]{}, 35));
      BR_IDS.put(1, StringDecoder.decode(new byte[]{}, 172));
    }

    private BrIdLookup() {
    }
  }
}
