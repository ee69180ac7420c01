/*
 * Exercises a floating ad view over a real activity. The test fills the view's item list, shows
 * the view under a tag through the activity helper, and then calls FloatManager's per-tag
 * callbacks to hide, reshow and finally dismiss it. The listener records each callback by name, so
 * the test can count shows and check that dismissal is the last event. FloatManager.INSTANCE holds
 * the float by its tag from show until dismissal.
 */
package ad.view.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.floatview.FloatManager;
import app.floatview.FloatUtils;
import app.modules.ad.floating.util.ViewUtils;
import app.report.listener.PopupListener;
import app.report.model.ReportData;

/** The floating ad view job: built over an activity, shown once per tag, clicked, hidden, dismissed. */
@RunWith(RobolectricTestRunner.class)
public class FloatAdViewJobTest {
    @Test
    public void floatShowsOverActivityAndIsDismissedByTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A FrameLayout content view means the float is attached to android.R.id.content with
        // FrameLayout.LayoutParams, which the leftMargin check below reads.
        activity.setContentView(new FrameLayout(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        final List<String> told = new ArrayList<>();
        PopupListener listener = new PopupListener() {
            @Override public void onViewShown(View v) { told.add("shown"); }
            @Override public void dismiss() { told.add("dismiss"); }
            @Override public void onViewTouch(View v, MotionEvent e) { told.add("touch"); }
            @Override public void onViewLongClick(View v) { told.add("long"); }
            // Clicks are also passed on to ViewUtils.handleClick, as a host listener would pass
            // them.
            @Override public void onViewClicked(View v) { told.add("click"); ViewUtils.handleClick(v); }
        };
        FloatAdView view = new FloatAdView(activity);
        view.getFloatAdLayout().addItemData(new ReportData("coins", "+10"));
        view.getFloatAdLayout().addItemData(null);
        // The null item is ignored, so after two adds the count is one.
        assertEquals(1, view.getFloatAdLayout().getItemCount());

        // setPosition(5, 7) becomes the float's layout margins; the check below reads 5 back as
        // leftMargin.
        FloatUtils.getActivityHelper(activity).setTag("t1").setListener(listener).setView(view).setPosition(5, 7).show();
        assertSame(content, view.getParent());
        assertEquals(5, ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin);
        assertTrue(FloatManager.INSTANCE.getFloat("t1").isShowing());

        // the same tag is not shown twice
        FloatUtils.getActivityHelper(activity).setTag("t1").setListener(listener).setView(new FloatAdView(activity)).show();
        // The second show under "t1", even with a new view, is refused, so the listener records
        // only one "shown".
        assertEquals(1, told.stream().filter("shown"::equals).count());

        view.performClick();
        // A click leaves the layout collapsed.
        assertFalse(view.getFloatAdLayout().isExpanded());

        // onPathReady hides the float for the tag and onNameReady makes it visible again; the view
        // stays attached throughout.
        FloatManager.INSTANCE.onPathReady("t1");
        assertEquals(View.GONE, view.getVisibility());
        FloatManager.INSTANCE.onNameReady("t1");
        assertEquals(View.VISIBLE, view.getVisibility());

        // onSourceReady detaches the view, removes the tag from the manager and calls the
        // listener's dismiss as its last callback.
        FloatManager.INSTANCE.onSourceReady("t1");
        assertNull(view.getParent());
        assertNull(FloatManager.INSTANCE.getFloat("t1"));
        assertEquals("dismiss", told.get(told.size() - 1));
    }
}
