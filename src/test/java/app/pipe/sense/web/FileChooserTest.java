package app.pipe.sense.web;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A web page's file input: the view model opens the picker for a result and answers the page with what comes back. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    @Test
    public void aPickerResultWithoutAFileAnswersThePageWithNone() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        WebView webView = new WebView(host);
        WebViewModel model = new WebViewModel();
        model.setupWebView(webView, null, null, false);
        List<Uri[]> answers = new ArrayList<>();

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        model.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent());

        assertArrayEquals(new Object[]{null}, answers.toArray());
    }
}
