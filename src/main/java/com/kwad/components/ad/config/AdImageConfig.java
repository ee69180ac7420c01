package com.kwad.components.ad.config;

/**
 * The image URLs the ad views take from the SDK's config. The config item of the platform logo is not in
 * the tree (its name is hidden), so no logo URL is configured and the views show none.
 */
public final class AdImageConfig {
    private AdImageConfig() {
    }

    public static String getKwaiLogoUrl() {
        return "";
    }
}
