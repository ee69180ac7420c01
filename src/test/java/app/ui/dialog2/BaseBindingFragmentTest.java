package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.progress.binding.ProgressLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The visibility hooks of a binding page: the first-visible one once, the become-visible one at each show. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingFragmentTest {
    public static class Page extends BaseBindingFragment<ProgressLayoutBinding, AsyncViewModel> {
        int first;
        int shown;

        @Override
        public void onFirstVisible() {
            first++;
        }

        @Override
        public void onBecomeVisible() {
            shown++;
        }
    }

    @Test
    public void shownHiddenAndShownAgain() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.first);
        assertEquals(2, page.shown);
    }
}
