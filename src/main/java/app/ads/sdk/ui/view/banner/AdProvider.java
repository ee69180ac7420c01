/*
 * Extends the ad view contract with inline view creation from an AdRequest and with showing and
 * closing an ad. The inherited view methods are re-declared with unchanged signatures.
 */
package app.ads.sdk.ui.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.adapter.ViewClickListener;
import ad.request.AdRequest;
import app.livedata.ResultCallback;
import app.card.model.CardItem;

public interface AdProvider extends AdView {

    /**
     * Builds a view straight from a request, without the parent ViewGroup and CardItem that
     * createView needs.
     */
    View createInlineView(Context context, AdRequest adRequest);

    @Override
    View createView(Context context, ViewGroup parent, CardItem viewItem);

    @Override
    void registerView(Context context, ViewGroup parent, CardItem cardItem);

    void closeAd();


    /**
     * Takes a ViewClickListener that is given to the shown ad for click handling.
     */
    void showAd(ViewClickListener listener);

    @Override
    void setView(View view);

    @Override
    void showConsumer(ViewGroup parent, ResultCallback<Boolean> listener);

    @Override
    View getView();
}
