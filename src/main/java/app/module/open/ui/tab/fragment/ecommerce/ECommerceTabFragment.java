/*
 * Tab fragment reached through the "/open/tab/e_commerce" route, with a title supplied by
 * StringCipher.decode. findCachedView fills viewCache lazily, keyed by view id, and onDestroyView
 * empties it so no cached view outlives the view hierarchy it came from.
 */
package app.module.open.ui.tab.fragment.ecommerce;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

import app.settings.viewmodel.BaseStateFragment;
import app.util.codec.core.text.StringCipher;

@Route(path = "/open/tab/e_commerce")
public final class ECommerceTabFragment extends BaseStateFragment {

    @Override
    public String getTabTitle() {
        return StringCipher.decode(new byte[]{}, 95);
    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the map is emptied once the hierarchy is gone; otherwise a recreated
        // view would be served views from the old one.
        clearViewCache();
    }

    @Override
    public View findCachedView(int id) {
        Map viewMap = this.viewCache;
        View view = (View) viewMap.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // On a miss, the lookup searches the current root. If there is no root yet or the id
            // is absent, null is returned and nothing is stored, so a later call tries again.
            if (view2 == null || (view = view2.findViewById(id)) == null)
                return null;
            viewMap.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
