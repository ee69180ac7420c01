/*
 * Tab fragment on the "/open/tab/news" route that takes its title from StringDecoder.decode and
 * keeps an id-to-View map. findCachedView fills the map on demand and onDestroyView clears it. It
 * also answers true to keepsViewAlive, so it differs from the other tab fragments only in that
 * flag and its title.
 */
package app.module.open.ui.tab.fragment.news;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.codec.text.util.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import app.settings.viewmodel.BaseStateFragment;

@Route(path = "/open/tab/news")
public final class NewsTabFragment extends BaseStateFragment {

    @Override
    public String getTabTitle() {
        return StringDecoder.decode(new byte[]{118}, 225);
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Fixed at true, with no dependence on state.
     */
    public boolean keepsViewAlive() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View findCachedView(int id) {
        Map viewMap = this.viewCache;
        View view = (View) viewMap.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // If getView() is still null (before onCreateView or after destroy), the method
            // returns null without caching, so entries only ever come from a live hierarchy.
            if (view2 == null || (view = view2.findViewById(id)) == null)
                return null;
            viewMap.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
