/*
 * Dialog fragment showing the layout passed to its base class, with a cache of views looked up by
 * id that lasts for one view lifetime.
 */
package app.ui.fragment2;

import android.view.View;

import com.ljs.qsztq.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.databinding.CityListViewBinding;
import app.ui.base.BindingDialogFragment;

public final class CityListFragment extends BindingDialogFragment<CityListViewBinding> {

    /**
     * Keyed by view id; emptied whenever the fragment's view is destroyed, so views from an old
     * hierarchy are never returned.
     */
    public Map<Integer, View> viewCache19 = new LinkedHashMap<>();

    public CityListFragment() {
        super(R.layout.kgp);
    }

    @Override
    public void clearViewCache() {
        viewCache19.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // Looks a view up by id once and keeps it for later calls
    @Override
    public View findViewCached(int viewId) {
        View view = viewCache19.get(viewId);
        if (view == null) {
            // Returns null before the view exists or after it is destroyed; failed lookups are not
            // cached, so the next call tries again.
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(viewId);
                if (view != null) {
                    viewCache19.put(viewId, view);
                }
            }
        }
        return view;
    }

}
