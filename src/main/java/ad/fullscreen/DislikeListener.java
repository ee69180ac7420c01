/*
 * Handles the dislike panel of an express ad: choosing a reason removes the ad from AdManager2 and
 * tells its ad data that it closed, while opening or closing the panel is only logged.
 */
package ad.fullscreen;

import com.codec.text.util.StringDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import ad.adapter.AdManager2;
import ad.util.codec.StringCipher;
import app.util2.AppLog2;

public class DislikeListener implements ExpressResponse.ExpressDislikeListener {
    public final InteractionListener interactionListener;

    public DislikeListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onDislikeItemClick(String reason) {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(interactionListener.loadListener.adManager),
                StringCipher.decode(new byte[]{}, 19) + reason);
        // recordDislike runs only when the ad data's show mode equals one specific decoded value;
        // the removal and close notice below happen in every mode.
        if (interactionListener.loadListener.adData.getShowMode().equals(StringDecoder.decode(new byte[]{}, 166))) {
            interactionListener.loadListener.adData.recordDislike();
        }
        // Removal and the close notice follow for any reason string, including an empty one; the
        // reason itself is only logged.
        AdManager2.getInstance().removeAd(interactionListener.loadListener.adData);
        interactionListener.loadListener.adData.notifyClosed();
    }

    /**
     * 当点击展示不喜欢面板时回调
     */
    @Override
    public void onDislikeWindowShow() {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(interactionListener.loadListener.adManager),
                StringCipher.decode(new byte[]{}, 56));
    }

    /**
     * 当点击关闭不喜欢面板时回调
     */
    @Override
    public void onDislikeWindowClose() {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(interactionListener.loadListener.adManager),
                StringDecoder.decode(new byte[]{}, 62));
    }
}
