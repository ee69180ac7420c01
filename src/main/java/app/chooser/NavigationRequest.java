/*
 * A navigation request collects its arguments through the inherited fluent Bundle methods. After
 * dispatch it holds what was produced: the target class, the fragment or view, and whether an
 * activity was started.
 */
package app.chooser;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collection;

public class NavigationRequest extends BundleBuilder<NavigationRequest> {
    ///////////////////////////////////////////////////////////////////////////
    //
    // 跳转请求
    //
    ///////////////////////////////////////////////////////////////////////////
    public int requestCode = 200;
    public boolean started;
    public Class<?> targetClass;
    public RequestManager chain;
    public Fragment targetFragment;
    public View targetView;

    public int getRequestCode() {
        return this.requestCode;
    }

    public NavigationRequest(@NonNull BaseFragment fragment, @NonNull Collection<? extends BaseFragment> list, int requestCode, ResultCallback action) {
        // Each request owns a new RequestManager built from the requesting fragment, the list, the
        // request itself and the callback.
        this.chain = new RequestManager(fragment, list, this, action);
    }

    public Fragment getFragment() {
        return targetFragment;
    }
}
