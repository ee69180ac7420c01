package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.scene.URLPackage;

@KsJson
public class SceneImpl extends ResponseModel {
    public URLPackage urlPackage = new URLPackage();
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public int adStyle;
    public int screenOrientation;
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
}
