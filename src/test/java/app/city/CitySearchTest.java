package app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.city.data.City;
import app.common.city.databinding.ActivityLocationSearchBinding;
import app.location.module.config.LocationConfig;
import app.location.web.LocationWebHelper;
import app.router.core.Router;
import app.ui.fragment2.HeaderAdapter;
import app.video.ServiceLocator;
import app.weather.location.Location2;

import com.ads.kuaishou.PlaceSearchActivity;
import com.fenmevex.ui.LocationSearchActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The city search: the overview's city service opens it (CityServiceImpl's route); its search panel opens from the
 * search bar; picking a city publishes it as the place and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {
    @Before
    public void setUp() {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application);
        MMKV.initialize(application);
        Router.route("StringDecoder#11"); // the host's route and service tables, under their hidden module name
        // the device's location service, asked for under a hidden name: the host answers under its placeholder
        ((ShadowContextImpl) Shadow.extract(application.getBaseContext()))
                .setSystemService("StringDecoder#40", application.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void cityServiceOpensTheSearchAndAPickedCityBecomesThePlace() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // what the overview's city name does: its location service (CityServiceImpl) opens the city search
        ServiceLocator.INSTANCE.getService(LocationConfig.class, "").attach(host);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<LocationSearchActivity> controller = Robolectric.buildActivity(LocationSearchActivity.class, opened);
        LocationSearchActivity search = controller.create().get();
        ((ShadowContextImpl) Shadow.extract(search.getBaseContext())) // the keyboard, under its hidden name too
                .setSystemService("TextDecoder#249", search.getSystemService(Context.INPUT_METHOD_SERVICE));
        controller.start().resume().visible();
        ActivityLocationSearchBinding page = search.binding;
        assertEquals("StringDecoder#189", page.toolbar.titleText.getText().toString());
        // at open the panel is hidden and the city list's rows are laid out on the page
        assertEquals(View.GONE, page.baseBinding.toolbarLayout.getVisibility());
        ((HeaderAdapter) page.searchRecycler.getAdapter()).setList(List.of(
                new City(1, "北京", "北京", "101010100", "beijing", "39.90,116.40"),
                new City(2, "上海", "上海", "101020100", "shanghai", "31.23,121.47")));
        View root = page.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(2, page.searchRecycler.getChildCount());
        page.searchButton.performClick(); // the search panel opens
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.baseBinding.toolbarLayout.getVisibility());
        page.baseBinding.searchInput.setText("浙");
        assertEquals(View.VISIBLE, page.baseBinding.cityRecycler.getVisibility());

        // a row of the result list (the index's query is a hidden string, so the rows are given here)
        pick(page.baseBinding.cityRecycler, new City(5, "浙江", "杭州", "101210101", "hangzhou", "30.27,120.15"));
        Location2 place = LocationWebHelper.INSTANCE.getLastLocation();
        assertEquals("杭州", place.getCity());
        assertEquals(30.27, place.getLatitude(), 1e-9);
        assertTrue(search.isFinishing());
    }

    @Test
    public void placeSearchPublishesThePickedCity() {
        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        // its coordinates' separator is a hidden string: the row carries the decoder stand-in's placeholder
        String separator = com.strings.codec.core.StringDecoder.decode(new byte[0], 2);
        pick(search.binding.searchRecycler, new City(5, "浙江", "杭州", "101210101", "hangzhou", "30.27" + separator + "120.15"));
        Location2 place = LocationWebHelper.INSTANCE.getLastLocation();
        // the fields the city search page publishes for the same row: the name is the row's text, as its list shows it
        assertEquals("浙江", place.getName());
        assertEquals("杭州", place.getCity());
        assertEquals(120.15, place.getLongitude(), 1e-9);
        assertTrue(search.isFinishing());
    }

    @Test
    public void aKeywordWithABracketIsSearchedAsPlainText() throws Exception {
        PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        search.binding.baseBinding.searchInput.setText("北京(");
        for (int i = 0; i < 250 && search.getViewModel().getSearchResults().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(), search.getViewModel().getSearchResults().getValue()); // no city cached: none matches
    }

    private static void pick(RecyclerView list, City city) {
        ((HeaderAdapter) list.getAdapter()).setList(List.of(city));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
