/*
 * Shows a full-screen, transparent, non-dimmed dialog that presents the coupon attached to an ad
 * template. show serializes the template to JSON and stores it with a card location array in the
 * fragment arguments. onCreate restores both, and onCreateContentView builds a CouponDialogView,
 * binds it to the template and returns the view's root. The fragment is the view's listener: an
 * action click dismisses the dialog and then tells the DialogListener, while the view's dismiss
 * callback only dismisses. Neither the back key nor a touch outside the dialog closes it.
 */
package com.kwad.components.ad.reward.coupon;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.guard.text.cipher.StringCipher;
import com.kwad.components.ad.reward.apkinfo.BindParams;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdTemplate;

import guard.runtime.text.codec.util.StringDecoder;

import org.json.JSONObject;

public final class CouponDialogFragment extends ProxyDialogFragment implements CouponDialogView.Listener {
    private AdTemplate mAdTemplate;
    private CouponDialogView couponView;
    private int[] cardLocation;
    private DialogListener listener;

    public static void show(Activity activity, AdTemplate adTemplate, DialogListener dialogListener, int[] cardLocation) {
        // Nothing is shown if the template or the activity is null. The listener is set on the
        // instance and is not stored in the arguments, unlike the template and location.
        if (adTemplate != null && activity != null) {
            String templateJson = adTemplate.toJson().toString();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, 176), templateJson);
            bundle.putIntArray(StringDecoder.decode(new byte[]{}, 62), cardLocation);
            CouponDialogFragment couponDialogFragment = new CouponDialogFragment();
            couponDialogFragment.setListener(dialogListener);
            couponDialogFragment.setArguments(bundle);
            couponDialogFragment.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, 62));
        }
    }

    @Override
    public void onActionClick() {
        // The dialog is dismissed before the listener runs, so the listener's work happens after
        // dismissal has begun.
        dismiss();
        if (listener != null) {
            listener.onActionClick();
        }
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(StringCipher.decrypt(new byte[]{}, 127))) {
                try {
                    String string = arguments.getString(StringDecoder.decode(new byte[]{}, 48));
                    // The template is created before parsing, so a failed or partial parse leaves
                    // a non-null, possibly unfilled template rather than null.
                    mAdTemplate = new AdTemplate();
                    mAdTemplate.parseJson(new JSONObject(string));
                } catch (Exception e) {
                    LogManager.printStackTraceOnly(e);
                }
            }
            if (arguments.containsKey(StringDecoder.decode(new byte[]{}, 116))) {
                // If this key is missing, cardLocation stays null, and the view then leaves out
                // the move-to-location part of its exit animation.
                cardLocation = arguments.getIntArray(StringCipher.decrypt(new byte[]{}, 197));
            }
        }
    }

    private void setListener(DialogListener dialogListener) {
        listener = dialogListener;
    }

    @Override
    public View onCreateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        couponView = new CouponDialogView(layoutInflater.getContext(), viewGroup, cardLocation);
        couponView.setListener(this);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            getDialog().setCanceledOnTouchOutside(false);
            // -1 is MATCH_PARENT for both width and height, and with a zero dim amount and a
            // transparent ColorDrawable, only the coupon view's own content is visible over the
            // activity.
            window.setLayout(-1, -1);
            window.setDimAmount(0.0f);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Binding lets the view fill in its texts and queue its enter animation.
        couponView.bind(BindParams.create(mAdTemplate));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Swallow back key down events so the dialog cannot be closed with the back key
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // 4 is the back key code and 0 is the down action; every other key, and the back
                // key's up event, returns false and is handled normally.
                if (keyCode == 4 && keyEvent.getAction() == 0) {
                    return true;
                }
                return false;
            }
        });
        return couponView.getRootView();
    }

    /**
     * Called only when the coupon's action button is used, never on dismissal.
     */
    public interface DialogListener {
        void onActionClick();
    }
}
