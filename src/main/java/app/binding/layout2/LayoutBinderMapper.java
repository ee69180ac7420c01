/*
 * Maps layout resource ids to concrete binding classes for the data-binding runtime. getDataBinder
 * turns a layout id into a local constant through layoutIds and requires the root view to carry a
 * tag. It builds CardHeaderBindingImpl or RecyclerListBindingImpl only when that tag equals the
 * string expected for the layout, and throws otherwise. BrIdMap answers reverse lookups from
 * variable id to name, and LayoutIdMap answers them from tag name to layout id.
 * collectDependencies lists further mappers for the runtime to consult.
 */
package app.binding.layout2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shared.strings.codec.StringDecoder;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.layout.views.CardHeaderBindingImpl;
import app.binding.layout.views.RecyclerListBindingImpl;

public class LayoutBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_CARDHEADER = 1;

  private static final int LAYOUT_RECYCLERLIST = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.kv8, LAYOUT_CARDHEADER);
    layoutIds.put(R.layout.bf5, LAYOUT_RECYCLERLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of six matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new databinding.mapper.BindingMapper());
    result.add(new app.binding.binder.AppDataBinderMapper());
    result.add(new app.binding.common.AppDataBinderMapper());
    result.add(new app.databinding.secondary.SecondaryBindingMapper());
    result.add(new app.module.binding.ModuleBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int id = layoutIds.get(layoutId);
    // For an unknown layout the method returns null, so other registered mappers can answer.
    if(id > 0) {
      final Object tag = view.getTag();
      // A view with no tag was not inflated from a data-binding layout, so no binding is built on
      // it.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 29));
      }
      switch(id) {
        case  LAYOUT_CARDHEADER: {
          // The tag must equal the expected string exactly. Any other tag throws, with the tag
          // appended to the message.
          if(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 77).equals(tag)) {
            return new CardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 37) + tag);
        }
        case  LAYOUT_RECYCLERLIST: {
          if(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 69).equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 183) + tag);
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brIdToName.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutNameToId.get(tag);
    // An unknown tag gives 0, the same result as a null tag.
    return null == tmpVal ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no root view whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 166));
      }
    }
    // Apart from the throw, this variant returns null in every case, including a known layout with
    // a tag.
    return null;
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIdToName = new SparseArray<>(1);
    static {
      brIdToName.put(0, StringDecoder.decode(new byte[]{}, 219));
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(2);
    static {
      layoutNameToId.put(app.text.crypto.decoder.StringDecoder.decode(new byte[]{}, 58), R.layout.kv8);
      layoutNameToId.put(StringDecoder.decode(new byte[]{}, 230), R.layout.bf5);
    }
  }
}
