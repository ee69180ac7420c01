package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.module.open.ui.tab.fragment.news.NewsTabFragment;
import app.router.core.RouterCore;
import app.tab.binding.StateLayoutBinding;

import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The open tabs (news, video, e-commerce), opened by their route paths: each asks the route view model for its
 * tab's page; with no tab in the remote config, the page says so and keeps its progress showing.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTabsTest {
    @Test
    public void newsTabWithoutConfiguredTabShowsTheMessage() {
        Application application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(application);
        RouterCore.init(application);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();

        NewsTabFragment tab = (NewsTabFragment) (Fragment) RouterCore.getInstance().build("/open/tab/news").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the binding is ready the next frame

        StateLayoutBinding page = tab.getBinding();
        assertEquals("StringDecoder#121", page.messageView.getText().toString()); // FragmentRouteViewModel: no such tab
        assertEquals(View.GONE, page.contentView.getVisibility());
        assertEquals(View.VISIBLE, page.progressView.getVisibility());
        assertEquals(0, tab.getChildFragmentManager().getFragments().size());
    }
}
