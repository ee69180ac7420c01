/*
 * Picks the generated ViewDataBinding class for each of this module's layouts, for Android data
 * binding. A SparseIntArray turns each R.layout id into a local constant from 1 to 16, and
 * getDataBinder switches on that constant, checks the root view's tag against the expected string
 * and builds the matching binding. getLayoutId goes the other way, from tag string to layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All three tables are
 * filled in static initializers when their class loads, so they are complete before any lookup
 * method runs.
 */
package app.main.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.textcodec.runtime.util.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.main.ui.databinding.AdRequest;
import app.main.ui.databinding.AdScreenInfo;
import app.main.ui.databinding.AdSource;
import app.main.ui.databinding.BaseFragment;
import app.main.ui.databinding.ButtonBinding;
import app.main.ui.databinding.DpConverter;
import app.main.ui.databinding.GridItemBinding;
import app.main.ui.databinding.HashUtil;
import app.main.ui.databinding.HeaderBinding;
import app.main.ui.databinding.HomeBinding;
import app.main.ui.databinding.ListItemBinding;
import app.main.ui.databinding.MainThread2;
import app.main.ui.databinding.NavBinding;
import app.main.ui.databinding.ProfileBinding;
import app.main.ui.databinding.SearchBinding;
import app.tab.binding.TabItemBinding;
import app.support.strings.codec.impl.TextDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. That
   * keeps 0 free to mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ID_1 = 1;

  private static final int LAYOUT_ID_2 = 2;

  private static final int LAYOUT_ID_3 = 3;

  private static final int LAYOUT_ID_4 = 4;

  private static final int LAYOUT_ID_5 = 5;

  private static final int LAYOUT_ID_6 = 6;

  private static final int LAYOUT_ID_7 = 7;

  private static final int LAYOUT_ID_8 = 8;

  private static final int LAYOUT_ID_9 = 9;

  private static final int LAYOUT_ID_10 = 10;

  private static final int LAYOUT_ID_11 = 11;

  private static final int LAYOUT_ID_12 = 12;

  private static final int LAYOUT_ID_13 = 13;

  private static final int LAYOUT_ID_14 = 14;

  private static final int LAYOUT_ID_15 = 15;

  private static final int LAYOUT_ID_16 = 16;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ID constants. The capacity of 16 matches the
   * sixteen put calls below, so filling the table does not make it grow.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(16);
  static {
    layoutIdMap.put(R.layout.fy, LAYOUT_ID_1);
    layoutIdMap.put(R.layout.kw7, LAYOUT_ID_2);
    layoutIdMap.put(R.layout.q2m, LAYOUT_ID_3);
    layoutIdMap.put(R.layout.zlg, LAYOUT_ID_4);
    layoutIdMap.put(R.layout.m9m, LAYOUT_ID_5);
    layoutIdMap.put(R.layout.m54, LAYOUT_ID_6);
    layoutIdMap.put(R.layout.k28, LAYOUT_ID_7);
    layoutIdMap.put(R.layout.wvw, LAYOUT_ID_8);
    layoutIdMap.put(R.layout.zr7, LAYOUT_ID_9);
    layoutIdMap.put(R.layout.csq, LAYOUT_ID_10);
    layoutIdMap.put(R.layout.mog, LAYOUT_ID_11);
    layoutIdMap.put(R.layout.nta, LAYOUT_ID_12);
    layoutIdMap.put(R.layout.zky, LAYOUT_ID_13);
    layoutIdMap.put(R.layout.kqv, LAYOUT_ID_14);
    layoutIdMap.put(R.layout.h4u, LAYOUT_ID_15);
    layoutIdMap.put(R.layout.lkk, LAYOUT_ID_16);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers are added, matching the initial capacity. The data binding runtime merges them
    // with this one, so the layouts and BR ids of those modules are handled by their own mappers
    // and not by this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.lib.widgets.databinding.extra.ExtraBinderMapper());
    result.add(new app.core.lib.base.data.AppBindingMapper());
    result.add(new app.core.lib.base.binding.BindingMapper());
    result.add(new app.databinding5.GeneratedDataBinderMapper());
    result.add(new app.ads.sdk.LayoutBinderMapper());
    result.add(new app.cache.util.LayoutDataBinderMapper());
    result.add(new app.feature.modules.content.AppDataBinderMapper());
    result.add(new app.deeplink.ViewBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5, the only keys InnerBrLookup fills.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout not in layoutIdMap this yields 0, so the whole branch is skipped and null is
    // returned for another mapper to handle.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the root view decides which binding class applies, so it is read once and
      // compared in each case below.
      final Object tag = view.getTag();
      // A view with no tag can't be matched to any binding, so the method throws instead of
      // returning null, which would mean the layout is unknown.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 151));
      }
      // Each case compares the tag with one expected string, since equals is called on the decoded
      // string and not on the tag. For example, R.layout.fy maps to 1, which builds a
      // HeaderBinding if the tag matches. Any other tag throws IllegalArgumentException, with the
      // tag appended to the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ID_1: {
          if(TextDecoder.decode(new byte[]{}, 83).equals(tag)) {
            return new HeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 82) + tag);
        }
        case  LAYOUT_ID_2: {
          if(TextDecoder.decode(new byte[]{}, 161).equals(tag)) {
            return new TabItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 43) + tag);
        }
        case  LAYOUT_ID_3: {
          if(TextDecoder.decode(new byte[]{}, 251).equals(tag)) {
            return new ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 124) + tag);
        }
        case  LAYOUT_ID_4: {
          if(TextDecoder.decode(new byte[]{}, 107).equals(tag)) {
            return new AdScreenInfo(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 201) + tag);
        }
        case  LAYOUT_ID_5: {
          if(TextDecoder.decode(new byte[]{}, 101).equals(tag)) {
            return new MainThread2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 102) + tag);
        }
        case  LAYOUT_ID_6: {
          if(StringDecoder.decode(new byte[]{}, 70).equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 78) + tag);
        }
        case  LAYOUT_ID_7: {
          if(TextDecoder.decode(new byte[]{}, 173).equals(tag)) {
            return new NavBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 216) + tag);
        }
        case  LAYOUT_ID_8: {
          if(TextDecoder.decode(new byte[]{}, 191).equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 202) + tag);
        }
        case  LAYOUT_ID_9: {
          if(StringDecoder.decode(new byte[]{}, 254).equals(tag)) {
            return new GridItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 65) + tag);
        }
        case  LAYOUT_ID_10: {
          if(StringDecoder.decode(new byte[]{}, 190).equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 136) + tag);
        }
        case  LAYOUT_ID_11: {
          if(TextDecoder.decode(new byte[]{}, 172).equals(tag)) {
            return new AdRequest(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 240) + tag);
        }
        case  LAYOUT_ID_12: {
          if(StringDecoder.decode(new byte[]{}, 26).equals(tag)) {
            return new AdSource(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 50) + tag);
        }
        case  LAYOUT_ID_13: {
          if(TextDecoder.decode(new byte[]{}, 121).equals(tag)) {
            return new DpConverter(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 50) + tag);
        }
        case  LAYOUT_ID_14: {
          if(TextDecoder.decode(new byte[]{}, 239).equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 222) + tag);
        }
        case  LAYOUT_ID_15: {
          if(StringDecoder.decode(new byte[]{}, 168).equals(tag)) {
            return new BaseFragment(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 219) + tag);
        }
        case  LAYOUT_ID_16: {
          if(TextDecoder.decode(new byte[]{}, 150).equals(tag)) {
            return new HashUtil(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 254) + tag);
        }
      }
    }
    // Reached only for layouts this mapper does not own, because every known case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same result as an unknown tag, rather than a failed HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before the ternary unboxes it. A tag missing from the map
    // would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With a null or empty array there is no first view whose tag could be read, so the method
    // returns null right away.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only views[0] is checked for a tag. No case here builds a binding from
    // several root views, so after the check the method returns null for every layout.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 94));
      }
    }
    return null;
  }

  /**
   * Maps BR ids 0 to 5 to their variable names for convertBrIdToString. The capacity of 6 matches
   * the six entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, TextDecoder.decode(new byte[]{}, 60));
      sKeys.put(1, StringDecoder.decode(new byte[]{}, 161));
      sKeys.put(2, TextDecoder.decode(new byte[]{}, 217));
      sKeys.put(3, StringDecoder.decode(new byte[]{}, 217));
      sKeys.put(4, StringDecoder.decode(new byte[]{}, 198));
      sKeys.put(5, StringDecoder.decode(new byte[]{}, 137));
    }

    /**
     * The private constructor means the class is only used through its static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each layout tag string to its R.layout id for getLayoutId. The sixteen entries cover the
   * same layouts as layoutIdMap, so a layout id found here also resolves in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put(TextDecoder.decode(new byte[]{}, 90), R.layout.fy);
      sKeys.put(TextDecoder.decode(new byte[]{}, 18), R.layout.kw7);
      sKeys.put(StringDecoder.decode(new byte[]{}, 8), R.layout.q2m);
      sKeys.put(TextDecoder.decode(new byte[]{}, 109), R.layout.zlg);
      sKeys.put(StringDecoder.decode(new byte[]{}, 96), R.layout.m9m);
      sKeys.put(TextDecoder.decode(new byte[]{}, 49), R.layout.m54);
      sKeys.put(TextDecoder.decode(new byte[]{}, 206), R.layout.k28);
      sKeys.put(TextDecoder.decode(new byte[]{}, 223), R.layout.wvw);
      sKeys.put(TextDecoder.decode(new byte[]{}, 135), R.layout.zr7);
      sKeys.put(StringDecoder.decode(new byte[]{}, 254), R.layout.csq);
      sKeys.put(StringDecoder.decode(new byte[]{}, 92), R.layout.mog);
      sKeys.put(StringDecoder.decode(new byte[]{}, 60), R.layout.nta);
      sKeys.put(StringDecoder.decode(new byte[]{}, 36), R.layout.zky);
      sKeys.put(StringDecoder.decode(new byte[]{}, 109), R.layout.kqv);
      sKeys.put(TextDecoder.decode(new byte[]{}, 232), R.layout.h4u);
      sKeys.put(StringDecoder.decode(new byte[]{}, 74), R.layout.lkk);
    }

    /**
     * The private constructor means the class is only used through its static table.
     */
    private InnerLayoutIdLookup() {}
  }
}
