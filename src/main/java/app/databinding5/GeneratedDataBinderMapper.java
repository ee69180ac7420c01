/*
 * Maps layout resource ids to generated binding classes for Android data binding, and maps tag
 * strings back to layout ids. The static initializers fill lookup tables when the classes load,
 * and each method then only reads them. getDataBinder turns a layout id into a type code through
 * layoutTypes, checks the view's tag against the string expected for that code, and builds the
 * matching LayoutBinding class. getLayoutId does the reverse lookup from a tag through
 * LayoutIdMap. collectDependencies and convertBrIdToString hand the framework the other mappers
 * and the names of binding ids.
 */
package app.databinding5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.text.codec.internal.core.ByteStringDecoder;
import com.util.text.codec.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding5.layout.LayoutBinding1;
import app.databinding5.layout.LayoutBinding10;
import app.databinding5.layout.LayoutBinding11;
import app.databinding5.layout.LayoutBinding12;
import app.databinding5.layout.LayoutBinding2;
import app.databinding5.layout.LayoutBinding3;
import app.databinding5.layout.LayoutBinding4;
import app.databinding5.layout.LayoutBinding5;
import app.databinding5.layout.LayoutBinding6;
import app.databinding5.layout.LayoutBinding7;
import app.databinding5.layout.LayoutBinding8;
import app.databinding5.layout.LayoutBinding9;

public class GeneratedDataBinderMapper extends DataBinderMapper {
  /**
   * Type codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "layout not handled here".
   */
  private static final int TYPE_1 = 1;

  private static final int TYPE_2 = 2;

  private static final int TYPE_3 = 3;

  private static final int TYPE_4 = 4;

  private static final int TYPE_5 = 5;

  private static final int TYPE_6 = 6;

  private static final int TYPE_7 = 7;

  private static final int TYPE_8 = 8;

  private static final int TYPE_9 = 9;

  private static final int TYPE_10 = 10;

  private static final int TYPE_11 = 11;

  private static final int TYPE_12 = 12;

  /**
   * Capacity 12 matches the twelve entries put in the static block; the array still grows if more
   * are added.
   */
  private static final SparseIntArray layoutTypes = new SparseIntArray(12);

  static {
    layoutTypes.put(R.layout.tud, TYPE_1);
    layoutTypes.put(R.layout.qk4, TYPE_2);
    layoutTypes.put(R.layout.avo, TYPE_3);
    layoutTypes.put(R.layout.ybm, TYPE_4);
    layoutTypes.put(R.layout.dxr, TYPE_5);
    layoutTypes.put(R.layout.pif, TYPE_6);
    layoutTypes.put(R.layout.g3w, TYPE_7);
    layoutTypes.put(R.layout.f9k, TYPE_8);
    layoutTypes.put(R.layout.b9, TYPE_9);
    layoutTypes.put(R.layout.nb, TYPE_10);
    layoutTypes.put(R.layout.b8v, TYPE_11);
    layoutTypes.put(R.layout.fuq, TYPE_12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; each call builds new instances rather than
    // reusing them.
    final ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(6);
    mappers.add(new DataBinderMapperImpl());
    mappers.add(new app.binding.extra.ExtraBinderMapper());
    mappers.add(new app.core.lib.base.data.AppBindingMapper());
    mappers.add(new app.core.lib.base.binding.BindingMapper());
    mappers.add(new app.ads.sdk.LayoutBinderMapper());
    mappers.add(new app.deeplink.ViewBinderMapper());
    return mappers;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 and 1, the only keys filled in
    // BrIdStrings.
    return BrIdStrings.brKeys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0, fails the type > 0 test, and the method returns null so
    // another mapper can be tried.
    int type = layoutTypes.get(layoutId);
    if (type > 0) {
      // The tag is compared with equals against a String, so a tag of any other type falls through
      // to the IllegalArgumentException in its case.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root view has no tag cannot be matched to a binding class, so this
        // is treated as an error rather than returning null.
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 226));
      }
      switch(type) {
        // Each case follows the same pattern: if the tag equals the expected string, the binding
        // is built on this view; otherwise the exception message is a fixed prefix followed by the
        // tag actually found.
        case  TYPE_1: {
          if (ByteStringDecoder.decode(new byte[]{}, 137).equals(tag)) {
            return new LayoutBinding1(bindingComponent, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 186) + tag);
        }
        case  TYPE_2: {
          if (StringDecoder.decode(new byte[]{}, 103).equals(tag)) {
            return new LayoutBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 13) + tag);
        }
        case  TYPE_3: {
          if (ByteStringDecoder.decode(new byte[]{}, 200).equals(tag)) {
            return new LayoutBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 90) + tag);
        }
        case  TYPE_4: {
          if (ByteStringDecoder.decode(new byte[]{}, 215).equals(tag)) {
            return new LayoutBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 32) + tag);
        }
        case  TYPE_5: {
          if (ByteStringDecoder.decode(new byte[]{}, 126).equals(tag)) {
            return new LayoutBinding5(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 246) + tag);
        }
        case  TYPE_6: {
          if (StringDecoder.decode(new byte[]{}, 236).equals(tag)) {
            return new LayoutBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 98) + tag);
        }
        case  TYPE_7: {
          if (StringDecoder.decode(new byte[]{}, 177).equals(tag)) {
            return new LayoutBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 182) + tag);
        }
        case  TYPE_8: {
          if (ByteStringDecoder.decode(new byte[]{}, 115).equals(tag)) {
            return new LayoutBinding8(bindingComponent, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 25) + tag);
        }
        case  TYPE_9: {
          if (ByteStringDecoder.decode(new byte[]{}, 85).equals(tag)) {
            return new LayoutBinding9(bindingComponent, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 249) + tag);
        }
        case  TYPE_10: {
          if (StringDecoder.decode(new byte[]{}, 95).equals(tag)) {
            return new LayoutBinding10(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 198) + tag);
        }
        case  TYPE_11: {
          if (ByteStringDecoder.decode(new byte[]{}, 210).equals(tag)) {
            return new LayoutBinding11(bindingComponent, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 147) + tag);
        }
        case  TYPE_12: {
          if (StringDecoder.decode(new byte[]{}, 164).equals(tag)) {
            return new LayoutBinding12(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 247) + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutTypes, because every case in the switch
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, since passing null to HashMap.get would only miss anyway.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing a null Integer would throw, so a missing tag is mapped to 0, the same "not found"
    // value used by layoutTypes.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array gives no first view to read the tag from, so it returns null before
    // any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int type = layoutTypes.get(layoutId);
    if (type > 0) {
      // Only the first view's tag is checked. For a known layout that tag must be non-null, but
      // the method still returns null afterwards.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 101));
      }
    }
    return null;
  }

  /**
   * Holds binding id names in their own nested class, so the table is filled only when brKeys is
   * first accessed.
   */
  public static class BrIdStrings {
    public static final SparseArray<String> brKeys = new SparseArray<String>(2);

    static {
      brKeys.put(0, StringDecoder.decode(new byte[]{}, 91));
      brKeys.put(1, ByteStringDecoder.decode(new byte[]{}, 252));
    }

    /**
     * The private constructor keeps this holder from being instantiated; it serves only as a
     * static table.
     */
    private BrIdStrings() {}
  }

  public static class LayoutIdMap {
    /**
     * Maps tag strings to layout resource ids for getLayoutId. As with BrIdStrings, the table is
     * filled on the first access to layoutIds.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(12);

    static {
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 137), R.layout.tud);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 119), R.layout.qk4);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 241), R.layout.avo);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 236), R.layout.ybm);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 43), R.layout.dxr);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 164), R.layout.pif);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 143), R.layout.g3w);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 231), R.layout.f9k);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 216), R.layout.b9);
      layoutIds.put(ByteStringDecoder.decode(new byte[]{}, 199), R.layout.nb);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 140), R.layout.b8v);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 47), R.layout.fuq);
    }

    /**
     * The private constructor keeps this holder static-only, like BrIdStrings.
     */
    private LayoutIdMap() {}
  }
}
