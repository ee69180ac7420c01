/*
 * Checks that the first LifecycleHook in the module registry passes page resumes and pauses on to
 * the ad adapters that AdManager2 holds. A recording BaseAdAdapter is put straight into the
 * singleton's private adapters list by reflection. The finally block takes it out again, so later
 * tests see the list as it was. The expected calls show that onActivityCreated calls neither
 * method, and that a second resume reaches the adapter again.
 */
package app.modules.ad.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.BaseAdAdapter;
import app.ads.callback.LifecycleHook;

import com.veldalor.ProbeModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad module's lifecycle service, as its table hands it to the SDK host: the ad networks resume with each resumed page. */
@RunWith(RobolectricTestRunner.class)
public class FloatServiceImplTest {
    @Test
    @SuppressWarnings("unchecked")
    public void adNetworksResumeEachTimeThePageResumes() throws Exception {
        List<String> calls = new ArrayList<>();
        BaseAdAdapter network = new BaseAdAdapter() {
            @Override public String getName() { return "network"; }
            @Override public void checkAD(AdData request) { }
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onPause() { calls.add("pause"); }
        };
        // The field is read by reflection so that the recorder joins the same list the singleton
        // works from, not a copy.
        Field field = AdManager2.class.getDeclaredField("adapters");
        field.setAccessible(true);
        List<BaseAdAdapter> adapters = (List<BaseAdAdapter>) field.get(AdManager2.getInstance());
        adapters.add(network);
        try {
            // get(0) takes the first entry the registry's map lists under LifecycleHook.
            LifecycleHook hook = (LifecycleHook) new ProbeModuleRegistry().getMap().get(LifecycleHook.class).get(0);
            // The activity is built but never started. The hook's callbacks are called by hand, in
            // the order a page would go through them.
            Activity page = Robolectric.buildActivity(Activity.class).get();
            hook.onActivityCreated(page);
            hook.onActivityResumed(page);
            hook.onActivityPaused(page);
            hook.onActivityResumed(page);
            assertEquals(Arrays.asList("resume", "pause", "resume"), calls);
        } finally {
            adapters.remove(network);
        }
    }
}
