package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.binding.mapper.WeekListFragment;
import app.binding6.OverviewFragment;
import app.binding6.databinding.OverviewBinding;
import app.data.api.NetworkApi;
import app.databinding3.MetricsFragment;
import app.databinding3.databinding.FragmentMetricsBinding;
import app.location.core.main.feature.web.TaskSource;
import app.location.web.LocationWebHelper;
import app.router.core.Router;
import app.router.provider.ProviderFactory01;
import app.router.provider.ProviderFactory06;
import app.router.provider.ProviderFactory13;
import app.router.provider.ProviderFactory26;
import app.weather.data.model.airquality.ForecastSummary;
import app.weather.location.Location2;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.weather.WeatherServer;

/**
 * The weather screens, made by their route factories: the place picked (published as the city search does) goes to
 * the weather source, which asks WeatherApi (here the loopback weather server) and fills the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {
    private ActivityController<AppCompatActivity> controller;

    @Test
    public void screensShowTheForecastOfThePlacePicked() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application);
        MMKV.initialize(application);
        Router.route("StringDecoder#11"); // the host's route and service tables, under their hidden module name
        // the request body's field names for latitude, longitude and steps, as the app's decoder stand-ins give them
        try (WeatherServer server = WeatherServer.start(com.stringguard.runtime.decode.ByteStringDecoder.decode(new byte[0], 7),
                com.stringguard.runtime.decode.ByteStringDecoder.decode(new byte[0], 23),
                app.strings.codec.core.impl.StringDecoder.decode(new byte[0], 108))) {
            System.setProperty(NetworkApi.BASE_URL_SETTING, server.baseUrl());
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            AppCompatActivity host = controller.setup().get();

            OverviewFragment overview = (OverviewFragment) new ProviderFactory01().create(host);
            show(host, overview);
            LocationWebHelper.INSTANCE.publishLocation(new Location2("Hangzhou", "Zhejiang", "", "", 30.27, 120.15));
            OverviewBinding page = overview.getBinding();
            waitFor(() -> page.temperatureText.getText().length() > 0);
            assertEquals("Hangzhou", page.cityText.getText().toString());
            int temperature = Integer.parseInt(page.temperatureText.getText().toString());
            assertTrue(temperature > -10 && temperature < 35);
            assertEquals(5, page.dailyRecycler.getAdapter().getItemCount());
            assertEquals(5, page.hourlyRecycler.getAdapter().getItemCount());
            assertEquals(2, page.summaryRecycler.getAdapter().getItemCount()); // today and tomorrow

            MetricsFragment metrics = (MetricsFragment) new ProviderFactory26().create(host);
            show(host, metrics);
            FragmentMetricsBinding list = metrics.getBinding();
            waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 0);
            assertEquals(2, list.recyclerView.getAdapter().getItemCount()); // today and tomorrow

            // the weather host stops the location page while it shows
            show(host, (Fragment) new ProviderFactory13().create(host));
            assertFalse(LocationWebHelper.INSTANCE.isEnabled());
        }
    }

    /** A week's forecast fills the week list with its seven days (their rows stop at the hidden date pattern). */
    @Test
    public void weekListTakesAForecastOfSevenDays() {
        AppCompatActivity host = host();
        WeekListFragment week = (WeekListFragment) new ProviderFactory06().create(host);
        show(host, week);
        TaskSource.INSTANCE.getPlaylist().setValue(forecast(7));
        assertEquals(7, week.getBinding().recyclerView.getAdapter().getItemCount());
    }

    /** A forecast of one day leaves the two-day screens without their summary, and running. */
    @Test
    public void oneDayForecastLeavesTheTwoDayScreensRunning() {
        AppCompatActivity host = host();
        TaskSource.INSTANCE.getPlaylist().setValue(forecast(1));
        show(host, (Fragment) new ProviderFactory01().create(host));
        MetricsFragment metrics = (MetricsFragment) new ProviderFactory26().create(host);
        show(host, metrics);
        assertEquals(0, metrics.getBinding().recyclerView.getAdapter().getItemCount());
    }

    /** A host with no forecast yet; the weather source is one for the process, so the test's host goes with it. */
    private AppCompatActivity host() {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application);
        MMKV.initialize(application);
        Router.route("StringDecoder#11");
        TaskSource.INSTANCE.getPlaylist().setValue(null);
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        TaskSource.INSTANCE.getPlaylist().setValue(null);
    }

    /** A daily forecast of {@code days} alike days, in the weather server's JSON form. */
    private static ForecastSummary forecast(int days) {
        String day = "{\"date\":\"2025-03-01T00:00+08:00\",\"value\":\"CLEAR_DAY\",\"index\":\"3\",\"avg\":";
        String plain = String.join(",", Collections.nCopies(days, day + "0.5,\"max\":14,\"min\":6}"));
        String nested = String.join(",", Collections.nCopies(days, day + "{\"speed\":9,\"direction\":90,\"chn\":50,\"usa\":55}}"));
        return new Gson().fromJson("{\"daily\":{\"skycon\":[" + plain + "],\"temperature\":[" + plain + "],\"humidity\":["
                + plain + "],\"life_index\":{\"ultraviolet\":[" + plain + "]},\"wind\":[" + nested + "],\"air_quality\":{\"aqi\":["
                + nested + "]}}}", ForecastSummary.class);
    }

    private static void show(AppCompatActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
