/*
 * Shows at most one ad dialog at a time, tracked in the static current slot. showDialog checks
 * that slot and the host activity, dismisses any install prompt, builds the dialog from
 * AdDialogOptions and reports the show. Both dismiss and window detachment clear the slot, and
 * dismiss also notifies DialogQueueManager. The content view made in createContentView is wired in
 * bindListeners so that any change it reports dismisses the dialog. Options come from
 * AdDialogBuilder, whose values are copied into AdDialogOptions when build runs.
 */
package com.kwad.components.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.strings.codec.StringCipher;
import com.app.text.crypto.StringDecoder;
import com.kwad.components.core.dialog.queue.DialogQueueManager;
import com.kwad.components.core.CoreConfig;
import com.kwad.components.core.proxy.ProxyDialog;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.install.prompt.InstallPromptManager;

public final class AdDialog extends ProxyDialog {
    /**
     * Shared slot for the dialog last created by showDialog. It is set there, cleared by dismiss
     * and onDetachedFromWindow, and read by showDialog and isDialogShowing to refuse a second
     * dialog while one is up.
     */
    @Nullable
    private static AdDialog current;
    /**
     * Written only by setDismissRequested and read through isDismissRequested; nothing else in
     * this class consults it.
     */
    private boolean dismissRequested = false;
    @NonNull
    private final AdDialogOptions options;
    private DialogContentView content;

    private AdDialog(Activity context, @NonNull AdDialogOptions options) {
        super(context);
        this.options = options;

        // Copies the host activity's full-screen state onto the dialog window, so the dialog
        // matches a full-screen host.
        if (DisplayUtils.isActivityFullScreen(context)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setOnShowListener(options.showListener);
        setOnDismissListener(options.dismissListener);
    }

    /**
     * Returns false without creating anything when a dialog from this class is already showing,
     * the context is null, or it resolves to no activity or a finishing one. Also returns false if
     * construction, show or reporting throws, and true otherwise.
     */
    public static boolean showDialog(Context context, AdDialogOptions options) {
        if (current != null && current.isShowing()) {
            return false;
        }
        if (context == null) {
            return false;
        }
        Activity activity = ContextUtils.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Clears any install prompt before the ad dialog goes up.
        InstallPromptManager.getInstance().dismiss();
        try {
            // The slot is assigned before show, so isDialogShowing reflects this dialog as soon as
            // show succeeds.
            current = new AdDialog(activity, options);
            current.show();
            AdLogReporter.reportAction(options.adTemplate, 86, null);
        } catch (Throwable e) {
            LogManager.printStackTrace(e);
            return false;
        }
        return true;
    }

    public static boolean isDialogShowing() {
        return current != null && current.isShowing();
    }

    /**
     * Dismisses whatever value is passed. The flag is stored first, so it can already be read
     * through isDismissRequested when dismissal callbacks run.
     */
    public final void setDismissRequested(boolean requested) {
        this.dismissRequested = requested;
        dismiss();
    }

    @Override
    public final ViewGroup createContentView() {
        // Kept in a field because bindListeners dereferences content, so bindListeners relies on
        // this method having run first.
        content = new DialogContentView(mContext, this, options);
        return content;
    }

    @Override
    public final void dismiss() {
        // Every dismissal path ends here, including the content change listener and
        // setDismissRequested, so the slot is emptied and the queue manager notified each time.
        super.dismiss();
        current = null;
        DialogQueueManager.getInstance().onDismiss();
    }

    @Override
    public final void bindListeners(View contentView) {
        // Any change reported by the content view closes the dialog through the overriding dismiss
        // above.
        content.setChangeListener(new DialogContentView.ChangeListener() {
            @Override
            public final void onChanged() {
                dismiss();
            }
        });
    }

    @Override
    public final boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    public final boolean isDismissRequested() {
        return dismissRequested;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The back press is reported after the default handling has run.
        AdLogReporter.reportBackPressed(options.adTemplate);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the slot even when the window goes away without dismiss, so the static field does
        // not keep a detached dialog.
        current = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (current != null) {
            // Clears the title of whichever dialog is in the slot, which is this one after
            // showDialog.
            current.setTitle(null);
        }
    }

    @Override
    public final void show() {
        // The outer catch covers super.show. The inner one covers the resource lookup and the
        // system UI flags, so a failure there leaves the dialog shown and is only logged.
        try {
            super.show();
            try {
                int height = 0;
                if (getContext() != null && getContext().getResources() != null) {
                    // Looks up a dimension resource by decoded name, type and package.
                    // getIdentifier returns 0 when nothing matches, hence the positive check
                    // before reading its pixel size.
                    final int resourceId = getContext().getResources().getIdentifier(
                            StringCipher.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 75),
                            StringCipher.decode(new byte[]{}, 74)
                    );
                    if (resourceId > 0) {
                        height = getContext().getResources().getDimensionPixelSize(resourceId);
                    }
                }
                // Immersive flags are applied only when that dimension resolves to more than zero
                // pixels.
                if (height > 0) {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN;
                    // From KitKat on, sticky immersive mode keeps the bars hidden after a swipe;
                    // older versions fall back to low-profile mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            } catch (Throwable e) {
                LogManager.printStackTraceOnly(e);
            }
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
    }

    /**
     * Snapshot of a builder's values, taken once by build, so later builder setters don't change
     * an options object already built. The listeners and url stay public and reassignable.
     */
    public static final class AdDialogOptions {
        public final AdTemplate adTemplate;
        @Nullable
        public DialogInterface.OnShowListener showListener;
        @Nullable
        public DialogInterface.OnDismissListener dismissListener;
        public String url;

        private AdDialogOptions(AdDialogBuilder builder) {
            this.adTemplate = AdDialogBuilder.getAdTemplate(builder);
            this.url = AdDialogBuilder.getUrl(builder);
            this.showListener = AdDialogBuilder.getShowListener(builder);
            this.dismissListener = AdDialogBuilder.getDismissListener(builder);
        }

    }

    public static final class AdDialogBuilder {

        private AdTemplate adTemplate;
        private String url;
        @Nullable
        private DialogInterface.OnShowListener showListener;
        @Nullable
        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Static accessors used by the AdDialogOptions constructor to read the builder's private
         * fields.
         */
        public static String getUrl(AdDialogBuilder builder) {
            return builder.url;
        }

        public static AdTemplate getAdTemplate(AdDialogBuilder builder) {
            return builder.adTemplate;
        }

        public static DialogInterface.OnShowListener getShowListener(AdDialogBuilder builder) {
            return builder.showListener;
        }

        public static DialogInterface.OnDismissListener getDismissListener(AdDialogBuilder builder) {
            return builder.dismissListener;
        }

        public final AdDialogBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public final AdDialogBuilder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public final AdDialogOptions build() {
            // Validation runs only when CoreConfig.debug is set, and then a null template or empty
            // url throws. Otherwise options are built from whatever was set, nulls included.
            if (CoreConfig.debug) {
                if (adTemplate == null || TextUtils.isEmpty(url)) {
                    throw new IllegalArgumentException(
                            StringDecoder.decode(new byte[]{}, 213)
                    );
                }
            }
            return new AdDialogOptions(this);
        }

        public final AdDialogBuilder setShowListener(@Nullable DialogInterface.OnShowListener listener) {
            this.showListener = listener;
            return this;
        }

        public final AdDialogBuilder setDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }
    }
}
