package app.ads.sdk.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.card.model.StateEvent;
import app.host.AppHost;
import app.filter.RequestConfig;
import app.filter.ResultCode;
import app.livedata.ResultCallback;

/**
 * A page asks the task layer for an ad place in its container: until the app registers its loader, the
 * default store tells the page and the session's listeners that the place failed, and starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerJobTest {

    @Test
    public void aPlaceAskedForBeforeTheLoaderIsRegisteredFailsForThePageAndTheSessionListeners() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<StateEvent<RequestConfig>> page = new ArrayList<>();
        List<StateEvent<RequestConfig>> session = new ArrayList<>();
        ResultCallback<StateEvent<RequestConfig>> sessionListener = session::add;
        SessionConfig.getInstance().addListener(sessionListener);

        Object handle = TaskManager.getDefault().enqueueInView("home-banner", new FrameLayout(activity), activity, page::add);

        assertNull(handle);
        assertEquals(1, page.size());
        assertEquals(ResultCode.ERROR, page.get(0).getKind());
        assertEquals("home-banner", page.get(0).getValue().getKey());
        assertEquals(page, session);
        SessionConfig.getInstance().removeListener(sessionListener);
    }

    @Test
    public void aPlaceAskedForWithATimeoutCarriesItAsItsLoadTimeout() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<StateEvent<RequestConfig>> page = new ArrayList<>();

        TaskManager.getDefault().enqueueWithCallback("home-banner", new AppHost(new FrameLayout(activity)), activity, null, 320, 3000, page::add);

        RequestConfig config = page.get(0).getValue();
        assertEquals(3000L, config.getTimestamp());
        assertEquals(0, config.getRevision());
    }
}
