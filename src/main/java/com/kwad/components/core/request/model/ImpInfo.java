/*
 * The position part of an ad request, sent as JSON through the KsJson model base. The no-argument
 * constructor serves parsing. The scene constructor copies the scene's size, count, style and link
 * fields. It leaves pageScene, subPageScene, cpmBidFloor and both extra-data fields at their
 * defaults.
 */
package com.kwad.components.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.SceneImpl;

@KsJson
public class ImpInfo extends ResponseModel {
    public long pageScene;
    public long subPageScene;
    public String sdkExtraData;
    public long posId;
    public long entryScene;
    public int adNum;
    public int action;
    public int width;
    public int height;
    public long cpmBidFloor;
    public int adStyle;
    /**
     * Non-null by default, but the scene constructor replaces it with the scene's own reference,
     * so both then share one object.
     */
    public URLPackage urlPackage = new URLPackage();
    public String promoteId;
    public String comment;
    public String backUrl;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int screenOrientation;
    public String extraData;

    public SceneImpl adScene;

    public ImpInfo() {
    }

    /** The position a scene asks for, as the ad request sends it. */
    public ImpInfo(SceneImpl scene) {
        // Dereferences scene throughout, so a null scene throws; the scene is also kept whole for
        // the load model's report parameters.
        adScene = scene;
        posId = scene.posId;
        entryScene = scene.entryScene;
        adNum = scene.adNum;
        action = scene.action;
        width = scene.width;
        height = scene.height;
        adStyle = scene.adStyle;
        urlPackage = scene.urlPackage;
        promoteId = scene.promoteId;
        comment = scene.comment;
        backUrl = scene.backUrl;
        userCommRateBuying = scene.userCommRateBuying;
        userCommRateSharing = scene.userCommRateSharing;
        screenOrientation = scene.screenOrientation;
    }
}
