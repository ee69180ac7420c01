package ad.view;

import android.content.Context;

import app.ad.sdk.render.AdConfig;

/** A self-rendered ad in a strip (a bottom banner), whose close button opens the network's dislike dialog. */
public class AdCloseView extends AdView {

    public AdCloseView(Context context) {
        super(context);
    }

    /** Renders the ad in one row; its large image and its call-to-action button only when asked. */
    public void renderView(AdConfig config, boolean withImage, boolean withButton) {
        build(config, withImage, withButton);
    }
}
