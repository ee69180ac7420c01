/*
 * Inflates ProgressLayoutBinding from a module layout and checks that its fields point at the
 * inflated views. It also checks that the data-binding runtime hands back that same binding for
 * the root.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import app.ui.progress.binding.ProgressLayoutBinding;

import com.ljs.qsztq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data-binding runtime finds the app's bindings through the app's root mapper and the modules' mappers. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMappersTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void moduleLayoutIsBoundByItsGeneratedBinding() {
        // The FrameLayout only supplies layout params; false keeps the root detached from it.
        ProgressLayoutBinding binding = ProgressLayoutBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);

        assertEquals(R.id.anp, binding.container.getId());
        assertEquals(100, binding.progressBar.getMax());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // bind on a root that is already bound returns the existing binding, not a new one.
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }
}
