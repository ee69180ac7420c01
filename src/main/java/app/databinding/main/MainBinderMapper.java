/*
 * Maps layout resource ids to the generated binding classes and back, as one mapper that the
 * data-binding runtime consults. getDataBinder turns the resource id into a local constant through
 * layoutIds. It then checks the root view's tag against an expected decoded string and builds
 * MainBindingImpl when they match. getLayoutId goes the other way through LayoutIdMap, and
 * convertBrIdToString reads names from BrIdStrings. collectDependencies lists more mappers for the
 * runtime to merge with this one.
 */
package app.databinding.main;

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

public class MainBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_MAIN = 1;

  /**
   * Maps a resource id to a local layout constant; SparseIntArray.get returns 0 for an unknown id,
   * which the later > 0 checks read as "not a layout of this mapper".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.qck, LAYOUT_MAIN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.ui.mapper.BindingMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new app.ui.base.BindingMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.module.binding.ModuleBinderMapper());
    result.add(new app.databinding.feedback.AdConfig());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdStrings.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: R.layout.qck looks up to 1 (LAYOUT_MAIN) and goes on to the tag check; any other id
    // looks up to 0, so the method returns null and another mapper can answer.
    if(localizedLayoutId > 0) {
      // The root view carries a generated tag naming the layout it was inflated from
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 170));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAIN: {
          // A tag that does not match is rejected with an IllegalArgumentException whose message
          // ends with the tag; it does not fall through to null.
          if (app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 156).equals(tag)) {
            return new app.databinding.main.impl.MainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 23) + tag);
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
    Integer tmpVal = LayoutIdMap.ids.get(tag);
    // An unknown tag gives 0, the same "no layout" value that the sparse array uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout here builds a binding from a view array, so even a registered id ends in null;
    // only an untagged first view throws.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 230));
      }
    }
    return null;
  }

  public static class BrIdStrings {
    public static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      // BR id 0 is the only entry; any other id gives null from SparseArray.get.
      names.put(0, StringDecoder.decode(new byte[]{}, 46));
    }

    private BrIdStrings() {}
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(1);

    static {
      ids.put(StringDecoder.decode(new byte[]{}, 125), R.layout.qck);
    }

    private LayoutIdMap() {}
  }
}
