/*
 * Fills the ad dialog with a full-size SDK web view that loads the options' URL as soon as the
 * view is built. The page callback ignores page start and finish. Only an HTTP error reaches the
 * ChangeListener, and only if one has been set through setChangeListener by then.
 */
package com.kwad.components.core.dialog;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.client.AdWebViewClient;

/**
 * The ad dialog's content: the ad's web page, in the SDK's web view and client. A page that fails to load
 * changes the dialog (it closes).
 */
public final class DialogContentView extends FrameLayout {
    public interface ChangeListener {
        void onChanged();
    }

    private ChangeListener changeListener;

    public DialogContentView(Context context, AdDialog dialog, AdDialog.AdDialogOptions options) {
        super(context);
        KsAdWebView webView = new KsAdWebView(context);
        AdWebViewClient client = new AdWebViewClient();
        // The client config carries the ad template and the page callback, and is set on the web
        // view before loadUrl so its callbacks cover this load.
        client.setClientConfig(new AdWebViewClient.ClientConfig(context).setAdTemplate(options.adTemplate)
                .setPageCallback(new KsAdWebView.PageLoadListener() {
                    @Override
                    public void onPageStart() {
                    }

                    @Override
                    public void onPageFinished() {
                    }

                    @Override
                    public void onReceivedHttpError(int errorCode, String description, String failingUrl) {
                        // With no listener set, an HTTP error is ignored; an error arriving before
                        // setChangeListener is therefore dropped.
                        if (changeListener != null) {
                            changeListener.onChanged();
                        }
                    }
                }));
        webView.setWebViewClient(client);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Loading starts in the constructor, before any caller can attach a listener.
        webView.loadUrl(options.url);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
