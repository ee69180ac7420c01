/*
 * Top-level data-binding mapper that answers from its own static tables and names three further
 * mappers to consult. collectDependencies builds a new three-element list on each call: the base
 * adapters mapper, BindingMapper and LayoutBinderMapper. convertBrIdToString reads BrIdsAll and
 * getLayoutId reads LayoutIdsAll. Both getDataBinder overloads check the empty requiredLayouts
 * table and return null.
 */
package app.core.lib.base.data;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.core.lib.base.binding.BindingMapper;
import app.ads.sdk.LayoutBinderMapper;
import app.security.strings.codec.impl.TextDecoder;

import com.stringguard.runtime.text.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppBindingMapper
  extends DataBinderMapper
{
  public static class BrIdsAll
  {
    public static final SparseArray<String> brNames;
    
    static
    {
      brNames = new SparseArray<>(1);
      // As in BindingMapper, only id 0 has a name; every other id gives null.
      brNames.put(0, StringDecoder.decode(new byte[]{}, 114));
    }
    
    private BrIdsAll() {}
  }
  
  public static class LayoutIdsAll
  {
    /**
     * Public and mutable; getLayoutId falls back to 0 when a tag is null or has no entry here.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap(0);
    
    private LayoutIdsAll() {}
  }
  
  private static final SparseIntArray requiredLayouts;
  
  static
  {
    requiredLayouts = new SparseIntArray(0);
  }
  
  public AppBindingMapper() {}
  
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    // The capacity of 3 matches the mappers added below, and each call returns a new list.
    ArrayList localArrayList = new ArrayList(3);
    localArrayList.add(new DataBinderMapperImpl());
    localArrayList.add(new BindingMapper());
    localArrayList.add(new LayoutBinderMapper());
    return localArrayList;
  }
  
  @Override
  public String convertBrIdToString(int paramInt)
  {
    return (String)BrIdsAll.brNames.get(paramInt);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View paramView, int paramInt)
  {
    // With requiredLayouts empty, get returns 0, so nothing is thrown and null comes back.
    if ((requiredLayouts.get(paramInt) > 0) && (paramView.getTag() == null)) {
      throw new RuntimeException(StringDecoder.decode(new byte[]{}, 30));
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String paramString)
  {
    if (paramString == null) {
      return 0;
    }
    Integer localInteger = (Integer)LayoutIdsAll.layoutIds.get(paramString);
    int i;
    if (localInteger != null) {
      i = localInteger.intValue();
    } else {
      i = 0;
    }
    return i;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView, int paramInt)
  {
    // The short-circuit order guards the read of element 0 against a null or empty array.
    if ((paramArrayOfView != null) && (paramArrayOfView.length != 0) && (requiredLayouts.get(paramInt) > 0) && (paramArrayOfView[0].getTag() == null)) {
      throw new RuntimeException(TextDecoder.decode(new byte[]{}, 199));
    }
    return null;
  }
}
