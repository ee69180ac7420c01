package app.baike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.baike.ui.BaikeFragment;
import app.baike.ui.BaikeGridFragment;
import app.baike.ui.binding.BaikeBinding;
import app.baike.ui.databinding.FragmentBaikeBinding;
import app.cache.memory.ExpiringMemoryCache;
import app.router.core.RouteMeta;
import app.router.core.Router;
import app.router.provider.ProviderFactory11;
import app.router.provider.ProviderFactory23;
import app.video.model.ActivityHolder;
import app.video.model.ExtraMarker;
import app.video.model.VideoLauncher;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The weather encyclopedia, made by its route factories: the grid reads the seed database, a card opens its entry. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {
    private static final CountingLauncher LAUNCHER = new CountingLauncher();

    /** The video player that the pages' ads launch (the app has none), there before the first page asks for it. */
    @Before
    public void setUp() {
        Router.route("StringDecoder#11");
        if (Router.getServices(VideoLauncher.class).isEmpty()) {
            Router.services.put(VideoLauncher.class, Collections.singleton(RouteMeta.create(RouteMeta.TYPE_SERVICE)
                    .service(CountingLauncher.class, "", context -> LAUNCHER, 0, 0)));
        }
    }

    @Test
    public void gridFromTheSeedDatabaseOpensTheChosenEntry() throws InterruptedException {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application); // what the start's CoreInitializer does
        Router.route("StringDecoder#11"); // the host's route and service tables, under their hidden module name
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();

        BaikeGridFragment grid = (BaikeGridFragment) new ProviderFactory23().create(application);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, grid).commitNow();
        FragmentBaikeBinding list = grid.getBinding();
        assertEquals("", list.titleFour.getText().toString());
        list.cardFour.performClick(); // tapped before the list has loaded: opens nothing
        assertNull(ExpiringMemoryCache.obtain().get("key_content"));
        for (int i = 0; i < 200 && list.titleOne.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 18 entries: four cards, six in the top list, the rest below
        assertEquals("Sunny", list.titleOne.getText().toString());
        assertEquals("Overcast", list.titleThree.getText().toString());
        assertEquals(6, list.topList.getAdapter().getItemCount());
        assertEquals(8, list.bottomList.getAdapter().getItemCount());

        list.cardThree.performClick();
        BaikeFragment entry = (BaikeFragment) new ProviderFactory11().create(application);
        show(host, entry);
        BaikeBinding detail = entry.getBinding();
        assertEquals("Overcast", detail.titleView.getText().toString());
        assertTrue(detail.summaryView.getText().length() > 0);

        detail.toolbar.binding.backIcon.performClick();
        assertTrue(host.isFinishing());
    }

    /** The grid's video ad is launched when the page first resumes, not again when it resumes after a pause. */
    @Test
    public void videoAdLaunchesOnceAcrossResumes() {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        int before = LAUNCHER.launches;
        show(host, (Fragment) new ProviderFactory23().create(application));
        controller.pause().resume().pause().resume();
        assertEquals(before + 1, LAUNCHER.launches);
    }

    static final class CountingLauncher implements VideoLauncher {
        int launches;

        @Override public void launchVideo(String url, String imageUrl, ActivityHolder activity, int videoType, ExtraMarker extra) {
            launches++;
        }

        @Override public String getUrl() { return ""; }

        @Override public String getVideoType() { return ""; }

        @Override public String getCoverUrl() { return ""; }

        @Override public String getTitle() { return ""; }
    }

    private static void show(AppCompatActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
