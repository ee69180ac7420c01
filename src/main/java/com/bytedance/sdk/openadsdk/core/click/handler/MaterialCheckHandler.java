/*
 * Shows an ad dialog for a click when the model allows it, and otherwise passes the click down an
 * AdHandler chain. handle skips the dialog if AdDialogPresenter.canShow refuses or either Ugeno
 * check matches, and then returns the next handler's result, or false with none. Otherwise it
 * shows the dialog with pageUrl and returns true at once; when the dialog is done, the next
 * handler gets params and, if it is missing or declines, the ChainCallback reports extras as
 * unhandled.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import android.content.Context;

import com.bytedance.sdk.component.flow.callback.ChainCallback;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.deeplink.AdDialogPresenter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;

import java.util.Map;

public class MaterialCheckHandler implements AdHandler {

    private AdHandler nextHandler;

    private Context context;

    private AdInfo4 adModel;

    private String pageUrl;

    private ChainCallback listener;

    private Map<String, Object> extras;

    public MaterialCheckHandler(AdHandler nextHandler, Context context, AdInfo4 adModel, String pageUrl, Map<String, Object> extras, ChainCallback listener) {
        this.nextHandler = nextHandler;
        this.context = context;
        this.adModel = adModel;
        this.pageUrl = pageUrl;
        this.listener = listener;
        this.extras = extras;
    }

    @Override
    public boolean handle(final Map<String, Object> params) {

        if (!AdDialogPresenter.canShow(adModel, false)) {
            return nextHandler != null ? nextHandler.handle(params) : false;
        }

        if (UgenoAdHelper.isUgenoAd(adModel)) {
            return nextHandler != null ? nextHandler.handle(params) : false;
        }

        if (UgenoAdHelper.isUgenoTemplate(adModel)) {
            return nextHandler != null ? nextHandler.handle(params) : false;
        }

        // Returning true here means the dialog took the click, even though the next handler runs
        // only later, from onDone.
        new AdDialogPresenter(adModel, context).setUrl(pageUrl).show(new AdDialogPresenter.ShowCallback() {
            @Override
            public void onDone() {
                // listener must be set whenever there is no next handler or it declines the
                // params.
                if (nextHandler == null || !nextHandler.handle(params)) {
                    listener.onUnhandled(extras);
                }
            }
        });

        return true;
    }

}
