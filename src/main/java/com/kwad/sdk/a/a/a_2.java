/*
 * Shows a modal prompt asking the user to install an ad's downloaded app, and holds the most
 * recently shown prompt in the static field aqg. The static a methods create and show it, closing
 * any prompt already showing first. Cb closes the prompt and ol reports whether it is visible.
 * bindListeners fills the text views and wires the buttons: cancel dismisses the prompt and
 * reports the negative button, while install reports the positive button and passes the apk path
 * to as.a with callbacks that record the install start or the failure. dismiss runs the caller's
 * dismiss listener and clears aqg.
 */
package com.kwad.sdk.a.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.proxy.ProxyDialog;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.action.ActionReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.as;

import app.util5.LogFacade;

public final class a_2 extends ProxyDialog {
    @SuppressLint("StaticFieldLeak")
    private static a_2 aqg;
    private final AdTemplate mAdTemplate;
    @Nullable
    private final DialogInterface.OnClickListener mOnClickListener;
    @Nullable
    private final DialogInterface.OnDismissListener aqh;

    private a_2(@NonNull Activity activity, @NonNull AdTemplate adTemplate, @Nullable DialogInterface.OnDismissListener onDismissListener, @Nullable DialogInterface.OnClickListener onClickListener) {
        super(activity);
        this.mAdTemplate = adTemplate;
        this.aqh = onDismissListener;
        this.mOnClickListener = onClickListener;
    }

    @Override // android.app.AlertDialog, android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // If super.dismiss throws, the listener call and the reset of aqg are skipped, and the
        // error is only reported, never rethrown.
        try {
            super.dismiss();
            if (this.aqh != null) {
                this.aqh.onDismiss(this);
            }
            // aqg is set to null even when this instance is not the one stored in it.
            aqg = null;
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    @Override // com.kwad.components.core.proxy.g
    public final int getLayoutId() {
        // The layout must contain the tips, cancel and install text views that bindListeners looks
        // up by id.
        return R.layout.ksad_install_dialog;
    }

    @Override
    public final ViewGroup createContentView() {
        return null;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override // com.kwad.components.core.proxy.g
    public final void bindListeners(View view) {
        TextView tipsView = (TextView) view.findViewById(R.id.ksad_install_tips_content);
        TextView cancelView = (TextView) view.findViewById(R.id.ksad_install_cancel);
        TextView installView = (TextView) view.findViewById(R.id.ksad_install_tv);
        AdInfo adInfo = AdTemplateHelper.getAdInfo(this.mAdTemplate);
        String tips = d.F(AdTemplateHelper.getAdInfo(this.mAdTemplate));
        // When d.F yields an empty string, the tip is built from the ksad_install_tips format with
        // the app name filled in.
        if (tips.equals("")) {
            tips = this.mContext.getString(R.string.ksad_install_tips, AdInfoHelper.getAppName(adInfo));
        }
        tipsView.setText(tips);
        installView.setText(d.Cm());
        cancelView.setText(d.Cn());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // Closing first makes the dismiss listener run before the click listener, which
                // receives -2 (DialogInterface.BUTTON_NEGATIVE).
                a_2.this.dismiss();
                if (a_2.a(a_2.this) != null) {
                    a_2.a(a_2.this).onClick(a_2.this, -2);
                }
            }
        });
        installView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // The install button leaves the dialog open; the listener receives -1
                // (DialogInterface.BUTTON_POSITIVE) before as.a is given the apk path.
                if (a_2.a(a_2.this) != null) {
                    a_2.a(a_2.this).onClick(a_2.this, -1);
                }
                as.a(AdInfoHelper.getDownloadFilePath(adInfo), new as.a() {
                    @Override // com.kwad.sdk.utils.as.a
                    public final void pg() {
                        // Success callback: logs an element click with value 1, then records the
                        // install start for this template.
                        AdLogReporter.reportElementClick(a_2.this.mAdTemplate, 1);
                        ActionReporter.reportInstallStart(a_2.this.mAdTemplate);
                    }

                    @Override // com.kwad.sdk.utils.as.a
                    public final void d(Throwable th) {
                        // Failure callback: records an install error with code 100003 and the
                        // stack trace as text.
                        ActionReporter.reportInstallError(a_2.this.mAdTemplate, 100003, LogFacade.stackTraceToString(th));
                    }
                });
            }
        });
    }

    public static boolean a(Activity activity, AdTemplate adTemplate, @Nullable DialogInterface.OnDismissListener onDismissListener, @Nullable DialogInterface.OnClickListener onClickListener) {
        // Returns false without showing anything when the activity is null or finishing, or the
        // template is null.
        if (activity == null || activity.isFinishing() || adTemplate == null) {
            return false;
        }
        // Closing a visible prompt first keeps two prompts from stacking; that prompt's dismiss
        // also resets aqg.
        if (aqg != null && aqg.isShowing()) {
            aqg.dismiss();
        }
        // If construction or show throws, false is returned and aqg is not pointed at the new
        // dialog, so it stays null if an old prompt was just closed.
        try {
            a_2 dialog = new a_2(activity, adTemplate, onDismissListener, onClickListener);
            dialog.show();
            aqg = dialog;
            com.kwad.sdk.a.a.a.b.dd();
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean a(Activity activity, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnClickListener onClickListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // This overload takes its template from c.Cg().Ch() and returns false when that is null.
        AdTemplate template = c.Cg().Ch();
        if (template == null) {
            return false;
        }
        return a(activity, template, onDismissListener, onClickListener);
    }

    /**
     * Closes the visible prompt and returns true; returns false when none is stored or the stored
     * one is hidden.
     */
    public static boolean Cb() {
        if (aqg == null || !aqg.isShowing()) {
            return false;
        }
        aqg.dismiss();
        return true;
    }

    public static boolean ol() {
        return aqg != null && aqg.isShowing();
    }

    /**
     * Static accessors that let the anonymous click handlers read the private fields.
     */
    public static DialogInterface.OnClickListener a(a_2 dialog) {
        return dialog.mOnClickListener;
    }

    public static AdTemplate b(a_2 dialog) {
        return dialog.mAdTemplate;
    }
}
