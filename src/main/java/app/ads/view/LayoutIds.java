/*
 * Int layout identifiers; NativeAdViewHelper.createAdView inflates AD_LAYOUT as the ad view.
 */
package app.ads.view;

public final class LayoutIds {

    public static final int TITLE = 2131492987;

    public static final int DESC = 2131492998;

    /**
     * 广告布局的资源ID
     */
    public static final int AD_LAYOUT = 2131492993;
}
