/*
 * Holds an ad request's scene as a JSON model that also serves as the public KsScene. It carries
 * position id, ad count, size, style, orientation and nested label and extra-data models. covert
 * turns any KsScene into a SceneImpl, and clone makes a field-by-field copy.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.scene.URLPackage;

@KsJson
public class SceneImpl extends ResponseModel implements KsScene, Cloneable {
    public URLPackage urlPackage = new URLPackage();
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public int adStyle;
    public int screenOrientation;
    /**
     * The nested models start as fresh objects, but clone copies only their references, so a clone
     * shares them with its source until one side replaces them.
     */
    public AdLabelImpl mKsAdLabel = new AdLabelImpl();
    public SplashExtraDataImpl splashExtraData = new SplashExtraDataImpl();
    public NativeAdExtraDataImpl nativeAdExtraData = new NativeAdExtraDataImpl();
    public String promoteId;
    public String comment;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;

    public SceneImpl() {
    }

    public SceneImpl(long posId) {
        this.posId = posId;
        // A scene built for a position asks for one ad; the no-argument constructor leaves adNum
        // at 0.
        this.adNum = 1;
    }

    /** The scene as the SDK keeps it: the caller's own when it is one, else a copy of its values. */
    public static SceneImpl covert(KsScene scene) {
        if (scene instanceof SceneImpl) {
            // The caller's object itself comes back, so a later setAdNum or setAdStyle on the
            // result also changes the caller's scene.
            return (SceneImpl) scene;
        }
        // Any other KsScene keeps only its position id, ad count, style, width and height; a null
        // scene throws NullPointerException here.
        SceneImpl impl = new SceneImpl(scene.getPosId());
        impl.adNum = scene.getAdNum();
        impl.adStyle = scene.getAdStyle();
        impl.width = scene.getWidth();
        impl.height = scene.getHeight();
        return impl;
    }

    @Override
    public SceneImpl clone() {
        try {
            return (SceneImpl) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable; AssertionError marks that.
            throw new AssertionError(e);
        }
    }

    @Override
    public long getPosId() {
        return posId;
    }

    @Override
    public int getAdNum() {
        return adNum;
    }

    @Override
    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    @Override
    public int getAdStyle() {
        return adStyle;
    }

    @Override
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
