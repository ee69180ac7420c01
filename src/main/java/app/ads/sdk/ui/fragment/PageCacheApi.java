/*
 * Declares an asynchronous loading contract for item, group and widget lists, plus lookups that
 * return a Fragment by page index or by name. Each list result arrives through a ResultCallback
 * wrapped in a Resource. The interface itself imposes no call order between refreshState, isLoaded
 * and the loaders.
 */
package app.ads.sdk.ui.fragment;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.livedata.Resource;
import app.livedata.ResultCallback;
import app.auth.navigation.model.ShareMessage;

public interface PageCacheApi {

    void refreshState(ResultCallback<Boolean> callback);

    boolean isLoaded();

    void loadItems(int offset,
                   ResultCallback<Resource<List<Object>>> callback);

    void addWidget(ShareMessage shareMsg, int offset,
                          ResultCallback<Resource<List<Object>>> callback);

    void loadGroups(ResultCallback<Resource<List<Object>>> callback);

    Fragment getFragment(int page, String pageName);

    Fragment getFragmentByName(String pageName, String entryName);

    /**
     * Both widget flags are marked deprecated with the same message, which points callers to
     * custom app widgets instead.
     */
    @kotlin.Deprecated(message = "please custom app widget")
    boolean isWidgetSupported();

    @kotlin.Deprecated(message = "please custom app widget")
    boolean hasAppWidget();

    void loadWidgets(int gid,
                     ResultCallback<Resource<List<ShareMessage>>> callback);

}
