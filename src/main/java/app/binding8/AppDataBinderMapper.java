/*
 * Data binding mapper that registers no layouts of its own. Its layout tables are empty and its BR
 * table has one entry, so lookups give 0 or null, and real bindings come from the mappers listed
 * in collectDependencies. Both getDataBinder overloads either throw for a tagless root of a known
 * layout or return null.
 */
package app.binding8;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shared.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.secondary.SecondaryBindingMapper;

public class AppDataBinderMapper extends DataBinderMapper {

  public static class BrIdMap {
    public static final SparseArray<String> namesById;

    static {
      namesById = new SparseArray<>(1);
      // Only id 0 is mapped, so convertBrIdToString returns null for every other id.
      namesById.put(0, StringDecoder.decode(new byte[]{}, 174));
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> idsByName;

    static {
      idsByName = new HashMap<>(0);

    }
  }

  public static final SparseIntArray layoutIds;

  static {
      // No keys are added, so layoutIds.get returns its default 0 for any layout id.
      layoutIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    List<DataBinderMapper> result = new ArrayList<>(7);
    result.add(new DataBinderMapperImpl());
    result.add(new databinding.mapper.BindingMapper());
    result.add(new app.ui.binder.AppDataBinderMapper());
    result.add(new app.binder.mapper.BindingMapper());
    result.add(new app.databinding.base.BindingMapper());
    result.add(new SecondaryBindingMapper());
    result.add(new app.module.binding.BinderMapperSix());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only ids mapped to a positive value count as known layouts, and an absent id reads as 0.
    if (layoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException(app.text.crypto.StringDecoder.decode(new byte[]{}, 232));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.idsByName.get(tag);
    // A null or unknown tag gives 0, the value this mapper uses for no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdMap.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error is thrown.
    if (views == null || views.length == 0) return null;
    if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(StringDecoder.decode(new byte[]{}, 8));
    }
    return null;
  }
}
