package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import app.bootstrap.Bootstrap;
import app.router.core.Router;
import app.tab.weather.WeatherServiceImpl;
import app.tabs.model.ItemRegistry;

import com.google.android.material.tabs.TabLayout;
import com.ljs.qsztq.R;
import com.valneza.bht.TabBarLayout;

import java.util.List;

import androidx.fragment.app.Fragment;
import app.databinding.mapper3.FragmentSelector;
import app.databinding.mapper3.TabPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ui.fragment.page.FragmentPage;

/** The bottom tab bar: one tab a registered tab service (FragmentPage), titled by it, the first selected. */
@RunWith(RobolectricTestRunner.class)
public class BottomTabsTest {
    private AppCompatActivity startHost() {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application);
        Bootstrap.init(application);
        Router.route("StringDecoder#11"); // the host's route and service tables, under their hidden module name
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    /** The tab host page that FragmentSelector picks for several pages binds layout_tab_bar and fills its bar. */
    @Test
    public void selectorOpensTheTabHostPage() {
        AppCompatActivity host = startHost();
        Fragment page = FragmentSelector.INSTANCE.getCurrentFragment();
        assertEquals(TabPageFragment.class, page.getClass());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = page.requireView().findViewById(R.id.kaf);
        assertEquals(ItemRegistry.Companion.getInstanceLazy().getVisibleItems().size(), tabs.getTabCount());
    }

    @Test
    public void tabBarShowsTheRegisteredPages() {
        AppCompatActivity host = startHost();
        TabBarLayout bar = new TabBarLayout(host);
        host.setContentView(bar);
        bar.setListenerAndPopulate(null);
        shadowOf(Looper.getMainLooper()).idle();

        List<FragmentPage> pages = ItemRegistry.Companion.getInstanceLazy().getVisibleItems();
        TabLayout tabs = bar.findViewById(R.id.kaf);
        assertEquals(pages.size(), tabs.getTabCount());
        for (int i = 0; i < pages.size(); i++) {
            assertEquals(pages.get(i).getTitle(), String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(pages.get(0).getTitle(), bar.getCurrentTab().getTitle());
    }

    /** A page registered with addItem is among the visible pages. */
    @Test
    public void anAddedPageIsVisible() {
        startHost();
        ItemRegistry registry = new ItemRegistry();
        FragmentPage page = new WeatherServiceImpl();
        registry.addItem(page);
        assertTrue(registry.getVisibleItems().contains(page));
    }
}
