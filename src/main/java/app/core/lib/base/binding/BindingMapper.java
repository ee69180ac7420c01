/*
 * Supplies a data-binding mapper with no layouts of its own, answering lookups from static tables
 * that hold almost nothing. convertBrIdToString reads the one-entry brNames table and getLayoutId
 * reads the layoutIds map. Both getDataBinder overloads check requiredLayouts before returning
 * null. collectDependencies hands the binding framework a fresh list holding the base adapters
 * mapper.
 */
package app.core.lib.base.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.security.strings.codec.impl.TextDecoder;

import com.stringguard.runtime.text.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper
  extends DataBinderMapper
{
  public static class BrIds
  {
    public static final SparseArray<String> brNames;
    
    static
    {
      brNames = new SparseArray<>(1);
      // Id 0 is the only entry; convertBrIdToString gives null for any other id because
      // SparseArray.get returns null for a missing key.
      brNames.put(0, StringDecoder.decode(new byte[]{}, 120));
    }
    
    private BrIds() {}
  }
  
  public static class LayoutIds
  {
    public static final HashMap<String, Integer> layoutIds = new HashMap(0);
    
    private LayoutIds() {}
  }
  
  private static final SparseIntArray requiredLayouts;
  
  static
  {
    requiredLayouts = new SparseIntArray(0);
  }
  
  public BindingMapper() {}
  
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    ArrayList localArrayList = new ArrayList(1);
    localArrayList.add(new DataBinderMapperImpl());
    return localArrayList;
  }
  
  @Override
  public String convertBrIdToString(int paramInt)
  {
    return (String)BrIds.brNames.get(paramInt);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View paramView, int paramInt)
  {
    // requiredLayouts has no entries, so get returns 0 for every id, the condition is false and
    // null is returned.
    if ((requiredLayouts.get(paramInt) > 0) && (paramView.getTag() == null)) {
      throw new RuntimeException(TextDecoder.decode(new byte[]{}, 89));
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String paramString)
  {
    // A null tag and a tag absent from layoutIds both map to 0.
    if (paramString == null) {
      return 0;
    }
    Integer localInteger = (Integer)LayoutIds.layoutIds.get(paramString);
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
    // The null and length checks come first, so element 0 is only read from a non-empty array.
    if ((paramArrayOfView != null) && (paramArrayOfView.length != 0) && (requiredLayouts.get(paramInt) > 0) && (paramArrayOfView[0].getTag() == null)) {
      throw new RuntimeException(TextDecoder.decode(new byte[]{}, 26));
    }
    return null;
  }
}
