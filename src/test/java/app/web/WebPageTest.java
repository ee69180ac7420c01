package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.binding.FragmentWebBinding;
import app.cache.memory.ExpiringMemoryCache;
import app.router.provider.ProviderFactory21;
import app.web.viewmodel.UrlArgs;
import app.web.viewmodel.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The in-app web page, made by its route factory: it loads the URL handed over in the memory cache, with JavaScript on. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Test
    public void pageLoadsTheHandedOverUrl() {
        // the page reads its arguments under a hidden key: here its placeholder
        ExpiringMemoryCache.Companion.obtain().put("StringDecoder#83", new UrlArgs("https://example.org/help"));
        Fragment page = (Fragment) new ProviderFactory21().create(ApplicationProvider.getApplicationContext());

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        WebView webView = ((WebFragment) page).getBinding().webView;
        assertEquals("https://example.org/help", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
