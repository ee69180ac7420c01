/*
 * Shows a dialog that the user can close only through its one button. Pressing the button saves a
 * true flag through PrefsHelper, reports an event through EventTracker and dismisses the dialog.
 * Every constructor builds the view the same way.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.textguard.strings.codec.StringDecoder;
import com.ljs.qsztq.R;
import com.talmetec.bridge.EventTracker;

import app.strings.StringCipher;
import app.util2.PrefsHelper;

/**
 * Non-cancelable dialog whose button stores a flag, reports an event and closes the dialog.
 */
public class ExitConfirmDialog extends Dialog {
    public ExitConfirmDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public ExitConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public ExitConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Called from each constructor, so the content view exists before the dialog is shown. Calling
     * it again would inflate and set a fresh view with its own listener.
     */
    public void initView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.uxb, null);
        view.findViewById(R.id.l7s).setOnClickListener(view1 -> {
            PrefsHelper.putBoolean3(StringDecoder.decode(new byte[]{}, 234), StringCipher.decode(new byte[]{}, 203), true);
            EventTracker.reportEventWithParams(StringCipher.decode(new byte[]{}, 170));
            dismiss();
        });

        // Back presses and touches outside are ignored, which leaves the button as the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);

    }
}
