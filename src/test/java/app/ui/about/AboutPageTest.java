package app.ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.MultiInstanceInvalidationService;
import androidx.test.core.app.ApplicationProvider;

import app.cache.util.SdkManager;
import app.router.core.RouterCore;
import app.tab.binding.AboutBinding;

import com.ljs.qsztq.App;
import com.ljs.qsztq.HostAnswers;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The about page, opened by its route path: its menu rows, the mode row over them, and the version row's prompt. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
    @Test
    public void aboutPageListsItsMenuAndPromptsTheVersion() {
        Application application = ApplicationProvider.getApplicationContext();
        // the app's own start (with the host's answers for its process lookup) sets up the route tables and the
        // page's DI component before it stops at hidden strings
        HostAnswers.runningAs(application, application.getPackageName());
        App app = new App();
        try {
            app.attachBaseContext(application.getBaseContext());
        } catch (RuntimeException hiddenStringStop) {
            // the start command prints where
        }
        // Room's invalidation service, which the app's key-value store binds (its library's manifest declares it)
        IBinder invalidation = Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent());
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, MultiInstanceInvalidationService.class), invalidation);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();

        AboutFragment page = (AboutFragment) (Fragment) RouterCore.getInstance().build("/open/fragment/about").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        AboutBinding binding = page.getBinding();
        // no signed-in help row, no switch row: version, share app, share text, share page
        RecyclerView list = binding.recyclerView;
        assertEquals(4, list.getAdapter().getItemCount());
        // the mode row (the app's channel has none of the ten modes) heads the page
        assertEquals("TextDecoder#174", binding.headerText.getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SdkManager.INSTANCE.getCachedAppVersion(), ShadowToast.getTextOfLatestToast());
    }
}
