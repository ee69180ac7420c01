package com.kwad.components.core.webview.tachikoma.dialog;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.components.core.webview.tachikoma.TkContainer;
import com.kwad.components.core.webview.tachikoma.callback.TachikomaCallback;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.utils.ThreadUtils;

/**
 * A dialog that a TK template draws. Stand-in base: the TK script engine is not in this build. The dialog
 * makes its presenter, its bridge and the bridge's view and handlers; the template's load then finds no
 * engine and the dialog closes, as one whose template did not load ({@link #onPageReady} is never reached).
 */
public abstract class TkDialogFragment extends ProxyDialogFragment {
    /** What the opener hands a dialog: the ads, the template and its parameters. */
    public static class Params {
        private AdResultData adResultData;
        private String templateId;
        private String showParam;
        private String extraParam;

        public AdResultData getAdResultData() {
            return adResultData;
        }

        public void setAdResultData(AdResultData adResultData) {
            this.adResultData = adResultData;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getShowParam() {
            return showParam;
        }

        public String getExtraParam() {
            return extraParam;
        }
    }

    /** The opener's listener of the dialog. */
    public interface DialogListener {
    }

    protected AdResultData mAdResultData;
    protected String templateId;
    protected String showParam;
    protected String extraParam;
    protected TachikomaCallback tkCallback;
    protected DialogListener dialogListener;
    protected TkDialogPresenter dialogPresenter;
    private DialogInterface.OnDismissListener dismissListener;
    private JsHandlerRegistry registry;

    public abstract TkDialogPresenter createPresenter();

    public abstract TkDialogWebHandler createJsBridge();

    /** The template is drawn. */
    public void onPageReady() {
    }

    public final void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        dialogPresenter = createPresenter();
        TkDialogWebHandler bridge = createJsBridge();
        bridge.attach(inflater.getContext(), dialogPresenter);
        TkContainer view = bridge.createWebPresenter();
        registry = new JsHandlerRegistry();
        JsBridgeContext bridgeContext = new JsBridgeContext();
        bridge.registerHandlers(registry, bridgeContext);
        ThreadUtils.postOnUiThread(() -> {
            LogManager.w("TkDialogFragment", "no TK engine for template " + templateId);
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registry != null) {
            registry.destroy();
            registry = null;
        }
    }
}
