package app.ads.config;

import com.codec.text.util.StringDecoder;
import com.google.gson.annotations.SerializedName;

public final class LinkConfig {
    @SerializedName("lotteUrl")
    private final String lotteUrl;

    @SerializedName("deepLinkUrl")
    private final String deepLinkUrl;

    @SerializedName("openDelay")
    private final String openDelay;

    public LinkConfig() {
        lotteUrl = "";
        deepLinkUrl = "";
        openDelay = StringDecoder.decode(new byte[]{32}, 226);
    }

    public final String getDeepLinkUrl() { return deepLinkUrl; }
    public final String getOpenDelay() { return openDelay; }
    public final String getLotteUrl() { return lotteUrl; }
}
