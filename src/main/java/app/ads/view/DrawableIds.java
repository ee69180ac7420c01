/*
 * Two int constants named for placeholder and fallback images, in a final holder.
 */
package app.ads.view;

public final class DrawableIds {

    public static final int PLACEHOLDER_IMAGE = 2131231063;

    public static final int FALLBACK_IMAGE = 2131231068;
}
