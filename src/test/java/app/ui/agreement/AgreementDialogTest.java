package app.ui.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di.android.AppComponent;
import app.router.core.RouterCore;
import app.storage.SettingsStore;

import com.google.gson.Gson;
import com.ljs.qsztq.R;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The consent dialogs: they show the consent text; agreeing (once the box is ticked) stores the install time and answers -1. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private AppCompatActivity startHost() {
        Application application = ApplicationProvider.getApplicationContext();
        MMKV.initialize(application);
        RouterCore.init(application);
        application.setTheme(R.style.AppTheme); // the manifest's theme: its accent colours the consent text's links
        app.init.AppContext.INSTANCE.setApplication(application);
        app.events2.AppContext.INSTANCE.setActivityTracker(new AppComponent() { // as the app's start sets it
            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public Gson getGson() {
                return new Gson();
            }
        });
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @Test
    public void agreeingStoresTheInstallTime() {
        Application application = ApplicationProvider.getApplicationContext();
        AppCompatActivity host = startHost();

        AnimationDialogFragment dialog = AnimationDialogFragment.newInstance();
        List<Integer> answers = new ArrayList<>();
        dialog.showAsObservable(host.getSupportFragmentManager(), "consent").subscribe(answers::add);
        shadowOf(Looper.getMainLooper()).idle();

        TextView body = dialog.requireDialog().findViewById(R.id.header_text_view);
        assertEquals(application.getString(R.string.q1q), body.getText().toString());

        long before = System.currentTimeMillis();
        dialog.requireDialog().findViewById(R.id.play_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(SettingsStore.Companion.getInstance().getInstallTime() >= before);
        assertEquals(List.of(-1), answers);
    }

    @Test
    public void agreementDialogAgreesOnlyOnceTheBoxIsTicked() {
        AppCompatActivity host = startHost();
        PrivacyAgreementDialog dialog = PrivacyAgreementDialog.newInstance();
        List<Integer> answers = new ArrayList<>();
        dialog.showAsObservable(host.getSupportFragmentManager(), "agreement").subscribe(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = dialog.requireDialog().findViewById(R.id.menu_list);
        assertEquals(2, menu.getAdapter().getItemCount());

        dialog.requireDialog().findViewById(R.id.agree_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.rsf), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        long before = System.currentTimeMillis();
        ((CheckBox) dialog.requireDialog().findViewById(R.id.checkbox)).setChecked(true);
        dialog.requireDialog().findViewById(R.id.agree_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.Companion.getInstance().getInstallTime() >= before);
        assertEquals(List.of(-1), answers);
    }

    @Test
    public void privacyDialogAgreesOnlyOnceTheBoxIsTicked() {
        AppCompatActivity host = startHost();
        PrivacyDialogFragment dialog = PrivacyDialogFragment.newInstance();
        List<Integer> answers = new ArrayList<>();
        dialog.showAsObservable(host.getSupportFragmentManager(), "privacy").subscribe(answers::add);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.agree_privacy_required), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        long before = System.currentTimeMillis();
        ((CheckBox) dialog.requireDialog().findViewById(R.id.agree_check)).setChecked(true);
        dialog.requireDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.Companion.getInstance().getInstallTime() >= before);
        assertEquals(-1, (int) answers.get(0)); // its answer; the base then reports the dismissal
    }

    @Test
    public void insertIntoAnEmptiedMenuShowsTheItem() {
        AppCompatActivity host = startHost();
        PrivacyAgreementDialog dialog = PrivacyAgreementDialog.newInstance();
        dialog.showAsObservable(host.getSupportFragmentManager(), "agreement").subscribe(answer -> { });
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = dialog.requireDialog().findViewById(R.id.menu_list);
        PrivacyAgreementDialog.AgreementAdapter adapter = (PrivacyAgreementDialog.AgreementAdapter) menu.getAdapter();
        MenuItem first = adapter.getItem(0);

        adapter.setItems(null);
        adapter.insert(0, first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, menu.getChildCount());
    }
}
