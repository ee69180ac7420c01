/*
 * Int view identifiers; createAdView looks up AD_CONTAINER and AD_IMAGE inside the inflated
 * layout.
 */
package app.ads.view;

public final class ViewIds {

    /**
     * 广告容器视图的资源ID
     */
    public static final int AD_CONTAINER = 2131296712;

    public static final int AD_LABEL = 2131297954;

    /**
     * 广告图片视图的资源ID
     */
    public static final int AD_IMAGE = 2131296715;
}
