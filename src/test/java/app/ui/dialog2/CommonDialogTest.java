package app.ui.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ljs.qsztq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The common dialog that BaseActivity.showDialog builds: its button closes it, unless dismiss-on-click is turned off. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    @Test
    public void theButtonClosesTheDialogOnlyWithDismissOnClick() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        // the window manager under the name the dialog asks for (the decoder stand-in's placeholder)
        ShadowContextImpl context = Shadow.extract(host.getBaseContext());
        context.setSystemService(com.app.text.codec.StringDecoder.decode(new byte[0], 147), host.getSystemService(Context.WINDOW_SERVICE));

        BaseDialog closing = new CommonDialog.Builder(host).withPositiveText("OK", null).create();
        closing.show();
        closing.findViewById(R.id.mab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closing.isShowing());

        BaseDialog staying = new CommonDialog.Builder(host).withDismissOnClick(false).withPositiveText("OK", null).create();
        staying.show();
        staying.findViewById(R.id.mab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(staying.isShowing());
    }
}
