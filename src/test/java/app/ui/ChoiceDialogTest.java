package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.fragment2.TabFragment;

import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The two-choice dialog that the city search shows for its result (BindingDialogFragment.showForResult). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {
    @Test
    public void choosingTheSecondTabAnswersOneAndCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();

        TabFragment dialog = new TabFragment();
        List<Integer> answers = new ArrayList<>();
        dialog.showForResult(host.getSupportFragmentManager(), "").subscribe(answers::add);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireDialog().findViewById(R.id.second_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), answers);
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aSecondDialogUnderTheSameTagAnswersAtOnce() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        new TabFragment().showForResult(host.getSupportFragmentManager(), "choice").subscribe();
        shadowOf(Looper.getMainLooper()).idle();

        new TabFragment().showForResult(host.getSupportFragmentManager(), "choice").test().assertResult(0);
    }
}
