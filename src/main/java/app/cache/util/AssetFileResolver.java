/*
 * Maps six layout resource ids to generated binding classes for Android data binding. A static
 * table turns each layout id into an internal code from 1 to 6. The single-view getDataBinder
 * switches on that code, checks the root view's tag against an expected string, and either builds
 * the matching binding or throws. getLayoutId and convertBrIdToString read the two nested static
 * tables. collectDependencies hands back seven other mappers as dependencies.
 */
package app.cache.util;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ads.sdk.LayoutBinderMapper;
import app.cache.util.binding.Layout1Binding;
import app.cache.util.binding.Layout2Binding;
import app.cache.util.binding.Layout3Binding;
import app.cache.util.binding.Layout4Binding;
import app.cache.util.binding.Layout5Binding;
import app.cache.util.binding.Layout6Binding;
import app.databinding5.GeneratedDataBinderMapper;
import app.deeplink.ViewBinderMapper;
import app.core.lib.base.binding.BindingMapper;
import app.modules.feature.mapper.extra.ExtraBinderMapper;
import app.core.lib.base.data.AppBindingMapper;
import app.text.crypto.StringDecoder;

import com.ljs.qsztq.R;
import com.strings.codec.bytes.ByteStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssetFileResolver extends DataBinderMapper {
  private static final int LAYOUT_ID_1 = 1;

  private static final int LAYOUT_ID_2 = 2;

  private static final int LAYOUT_ID_3 = 3;

  private static final int LAYOUT_ID_4 = 4;

  private static final int LAYOUT_ID_5 = 5;

  private static final int LAYOUT_ID_6 = 6;

  /**
   * Keys are layout resource ids and values are codes 1–6. SparseIntArray.get returns 0 for a
   * missing key, and both getDataBinder overloads treat that 0 as a layout this mapper does not
   * handle.
   */
  private static final SparseIntArray layoutIdToCode;

  static {
    layoutIdToCode = new SparseIntArray(6);
    layoutIdToCode.put(R.layout.yr5, LAYOUT_ID_1);
    layoutIdToCode.put(R.layout.e3h, LAYOUT_ID_2);
    layoutIdToCode.put(R.layout.w7f, LAYOUT_ID_3);
    layoutIdToCode.put(R.layout.lxz, LAYOUT_ID_4);
    layoutIdToCode.put(R.layout.qp2, LAYOUT_ID_5);
    layoutIdToCode.put(R.layout.se1, LAYOUT_ID_6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below, and the list keeps them in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new DataBinderMapperImpl());
    result.add(new ExtraBinderMapper());
    result.add(new AppBindingMapper());
    result.add(new BindingMapper());
    result.add(new GeneratedDataBinderMapper());
    result.add(new LayoutBinderMapper());
    result.add(new ViewBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get returns null for any id other than 0–3, so unknown ids give null here.
    String localizedName = BrIdStrings.idToBrName.get(localizedId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lxz maps to 4 and runs case LAYOUT_ID_4. An id missing from the table
    // gives 0, skips the block and reaches the final return null.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag throws instead of returning null, so a caller
      // can tell a bad view from an unhandled layout.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 99));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_1: {
          // The expected string is compared with equals against the tag object, so a tag of
          // another type never matches. Any mismatch throws IllegalArgumentException with the
          // actual tag appended to the message.
          if(ByteStringDecoder.decode(new byte[]{}, 172).equals(tag)) {
            return new Layout1Binding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 243) + tag);
        }
        case  LAYOUT_ID_2: {
          if(StringDecoder.decode(new byte[]{}, 155).equals(tag)) {
            return new Layout2Binding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 127) + tag);
        }
        case  LAYOUT_ID_3: {
          if(StringDecoder.decode(new byte[]{}, 118).equals(tag)) {
            return new Layout3Binding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 220) + tag);
        }
        case  LAYOUT_ID_4: {
          if(ByteStringDecoder.decode(new byte[]{}, 23).equals(tag)) {
            return new Layout4Binding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 29) + tag);
        }
        case  LAYOUT_ID_5: {
          if(StringDecoder.decode(new byte[]{}, 193).equals(tag)) {
            return new Layout5Binding(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 200) + tag);
        }
        case  LAYOUT_ID_6: {
          if(StringDecoder.decode(new byte[]{}, 249).equals(tag)) {
            return new Layout6Binding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 168) + tag);
        }
      }
    }
    // Null is returned only when the layout id is not in layoutIdToCode.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value used for a missing layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before any lookup, so views[0] below is never read from a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // None of the known layouts binds multiple root views; only an untagged root is rejected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 184));
      }
    }
    // Every known layout whose first view is tagged also ends here, so this overload never returns
    // a binding.
    return null;
  }

  public static class LayoutIdLookup {
    /**
     * Filled once in the static block with six entries, one for each layout in layoutIdToCode.
     * getLayoutId reads it, and a tag that is not a key yields 0.
     */
    public static final HashMap<String, Integer> nameToLayoutId;

    static {
      nameToLayoutId = new HashMap<String, Integer>(6);
      nameToLayoutId.put(ByteStringDecoder.decode(new byte[]{}, 88), R.layout.yr5);
      nameToLayoutId.put(ByteStringDecoder.decode(new byte[]{}, 209), R.layout.e3h);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{}, 190), R.layout.w7f);
      nameToLayoutId.put(ByteStringDecoder.decode(new byte[]{}, 237), R.layout.lxz);
      nameToLayoutId.put(ByteStringDecoder.decode(new byte[]{}, 79), R.layout.qp2);
      nameToLayoutId.put(StringDecoder.decode(new byte[]{}, 67), R.layout.se1);
    }

    /**
     * The private constructor stops instances, so the class is used only through its static map.
     */
    private LayoutIdLookup() {}
  }

  public static class BrIdStrings {
    /**
     * Holds names at indices 0 to 3 and is read by convertBrIdToString.
     */
    public static final SparseArray<String> idToBrName;

    static {
      idToBrName = new SparseArray<String>(4);
      idToBrName.put(0, ByteStringDecoder.decode(new byte[]{}, 67));
      idToBrName.put(1, ByteStringDecoder.decode(new byte[]{}, 219));
      idToBrName.put(2, ByteStringDecoder.decode(new byte[]{}, 173));
      idToBrName.put(3, ByteStringDecoder.decode(new byte[]{}, 177));
    }

    private BrIdStrings() {}
  }
}
