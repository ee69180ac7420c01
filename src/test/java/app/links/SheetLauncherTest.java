package app.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.ui.view.CacheStore;
import app.ads.sdk.ui.view.SessionConfig;
import app.ads.sdk.ui.view.TaskManager;
import app.card.model.StateEvent;
import app.filter.RequestConfig;
import app.filter.ResultCode;
import app.livedata.ResultCallback;
import com.ljs.qsztq.R;

/**
 * The session's page sheet (as LaunchController opens it): it asks the task layer for its page; when none comes
 * (no loader registered) it reports the failure once and closes. A sheet without a page key closes at once; a
 * loaded page closes by its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetLauncherTest {
    @Test
    public void sheetReportsItsPageResultOnceAndCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FragmentManager fragments = controller.setup().get().getSupportFragmentManager();
        List<ResultCode> results = new ArrayList<>();

        SheetLauncher.INSTANCE.showSheetSimple(SessionConfig.KEY, fragments, true, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ResultCode.ERROR), results);
        assertNull(fragments.findFragmentByTag(PageSheetFragment.TAG));
        assertEquals(0, fragments.getFragments().size());

        results.clear();
        SheetLauncher.INSTANCE.showSheetSimple("", fragments, true, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ResultCode.CANCEL), results);
        assertEquals(0, fragments.getFragments().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closeButtonClosesTheLoadedPage() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FragmentManager fragments = controller.setup().get().getSupportFragmentManager();
        List<ResultCode> results = new ArrayList<>();
        // a loader that loads every page, registered as the app's start registers its own
        TaskManager.getDefault().replaceValue((CacheStore) Proxy.newProxyInstance(CacheStore.class.getClassLoader(),
                new Class<?>[]{CacheStore.class}, (proxy, method, args) -> {
                    if (method.getName().equals("enqueue")) ((ResultCallback<StateEvent<RequestConfig>>) args[2]).accept(
                            new StateEvent<>((RequestConfig) args[0], ResultCode.SUCCESS, ""));
                    return null;
                }));
        try {
            SheetLauncher.INSTANCE.showSheetSimple(SessionConfig.KEY, fragments, true, results::add);
            shadowOf(Looper.getMainLooper()).idle();
            ((PageSheetFragment) fragments.getFragments().get(0)).requireView().findViewById(R.id.close_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            TaskManager.getDefault().replaceValue(null);
        }
        assertEquals(List.of(ResultCode.SUCCESS, ResultCode.CANCEL), results);
        assertEquals(0, fragments.getFragments().size());
    }
}
