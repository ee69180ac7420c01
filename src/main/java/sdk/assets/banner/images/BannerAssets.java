package sdk.assets.banner.images;

import com.ljs.qsztq.R;

/** Images that the banner templates ship with: the ad mark shown in a banner's logo slot. */
public final class BannerAssets {
    public static final int bannerImage = R.drawable.bd_ic_gray_ad_logo;
}
