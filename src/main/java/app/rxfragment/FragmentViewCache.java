/*
 * Dialog fragment that reports an integer result on dismissal and caches views looked up by id.
 * onDismiss passes resultCode to emit. getViewById fills viewCache from the fragment's view, and
 * onDestroyView empties it so views from a destroyed hierarchy are not handed out again.
 */
package app.rxfragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FragmentViewCache
  extends BaseBindingDialogFragment<Integer>
{
  public Map<Integer, View> viewCache = (Map)new LinkedHashMap();

  /** What the dialog answers when it is dismissed: {@code Activity.RESULT_OK}, or a negative code. */
  private int resultCode = 0;
  
  public FragmentViewCache() {}

  public int getResultCode() {
    return resultCode;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // Emits 0 unless setResultCode ran before dismissal.
    emit(resultCode);
  }
  
  @Override
  public FragmentObservable<Integer> createObservable()
  {
    return new IntegerFragmentObservable(this);
  }
  
  @Override
  public void clearViewCache()
  {
    this.viewCache.clear();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    clearViewCache();
  }
  
  @Override
  public View getViewById(int paramInt)
  {
    Map localMap = this.viewCache;
    Integer localInteger = Integer.valueOf(paramInt);
    View localView2 = (View)localMap.get(localInteger);
    View localView1 = localView2;
    // Only non-null results are stored, so a missing id is searched again on every call. With no
    // fragment view, null is returned and nothing is cached.
    if (localView2 == null)
    {
      localView1 = getView();
      if (localView1 != null)
      {
        localView1 = localView1.findViewById(paramInt);
        if (localView1 != null) {
          this.viewCache.put(localInteger, localView1);
        }
      }
      else
      {
        localView1 = null;
      }
    }
    return localView1;
  }
}
