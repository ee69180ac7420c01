/*
 * Describes a component that creates and registers a View for a CardItem inside a parent group and
 * holds it through getView and setView. It also shows into a container and reports a Boolean
 * result through a callback.
 */
package app.ads.sdk.ui.view.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.livedata.ResultCallback;
import app.card.model.CardItem;

public interface AdView {
    void registerView(Context context, ViewGroup parent, CardItem viewItem);

    View getView();

    View createView(Context context, ViewGroup parent, CardItem viewItem);

    void showConsumer(ViewGroup container, ResultCallback<Boolean> listener);

    void setView(View view);
}
