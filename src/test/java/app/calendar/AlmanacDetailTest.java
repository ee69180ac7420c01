package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Calendar;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import app.almanac.model.AlmanacEntry;
import app.binding5.WeatherViewModel;
import app.calendar.api.NetworkClient;
import app.calendar.api.QueryParamInterceptor;
import app.calendar.viewmodel.CalendarLiveData;
import app.router.core.Router;
import app.stats.event.TrackEvent;
import app.ui.page.MainPageFragment;

import com.ljs.qsztq.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.selradex.chartui.weight.CSCalendarView;
import com.tencent.mmkv.MMKV;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.calendar.AlmanacServer;

/**
 * The month calendar page posts the day picked; the almanac page's view model asks CalendarApi (here the loopback
 * almanac server) for that day, in the form the almanac page asks it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacDetailTest {
    @Test
    public void dayPickedInTheMonthCalendarGetsItsAlmanac() throws Exception {
        Application application = ApplicationProvider.getApplicationContext();
        app.init.AppContext.INSTANCE.setApplication(application);
        MMKV.initialize(application);
        Router.route("StringDecoder#11"); // the start loads the host's route and service tables under a hidden name
        try (AlmanacServer server = AlmanacServer.start()) {
            System.setProperty(NetworkClient.BASE_URL_SETTING, server.baseUrl());
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MainPageFragment month = new MainPageFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, month).commitNow();
            CSCalendarView calendar = (CSCalendarView) month.getBinding().getRoot().findViewById(R.id.g4b);
            calendar.mBinding.nextMonthButton.performClick();
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.DAY_OF_MONTH, 1);
            picked.set(Calendar.HOUR_OF_DAY, 12); // the day as the server reads it, whatever the hour of the run
            picked.add(Calendar.MONTH, 1);
            TrackEvent day = CalendarLiveData.status.getValue();
            assertEquals(picked.get(Calendar.MONTH) + 1, day.getCount());
            assertEquals(1, day.getLevel());

            WeatherViewModel almanac = new WeatherViewModel();
            almanac.loadWeather(String.format(Locale.US, "%04d-%02d-%02d", day.getCode(), day.getCount(), day.getLevel()));
            for (int i = 0; i < 250 && almanac.getResultLiveData().getValue() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            AlmanacEntry entry = almanac.getResultLiveData().getValue();
            Lunar lunar = Solar.fromYmd(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1, 1).getLunar(); // the day, at any hour
            assertEquals(lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                    entry.getLunarDate());
            assertEquals(String.join(" ", lunar.getDayJi()), entry.getAvoid());
            assertTrue(almanac.formatShortDate(day.getCode(), day.getCount(), day.getLevel()).length() > 0);
        } finally {
            System.clearProperty(NetworkClient.BASE_URL_SETTING);
        }
    }

    @Test
    public void theCommonParametersAreAddedBesideTheRequestsOwn() {
        app.init.AppContext.INSTANCE.setApplication(ApplicationProvider.getApplicationContext());
        Router.route("StringDecoder#11");
        Request request = new Request.Builder().url("http://127.0.0.1/almanac?date=2024-05-01").build();
        // what the interceptor does to a GET (its method name is a hidden string)
        HttpUrl url = new QueryParamInterceptor().appendCommonParams(request).url();
        assertEquals("2024-05-01", url.queryParameter("date"));
        assertEquals("StringDecoder#122", url.queryParameter("StringDecoder#188"));
    }
}
