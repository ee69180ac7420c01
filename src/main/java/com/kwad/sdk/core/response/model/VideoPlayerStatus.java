/*
 * Holds two ints, the player type and the player behavior, both 0 until set.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class VideoPlayerStatus extends ResponseModel {
    public int mVideoPlayerType;
    public int mVideoPlayerBehavior;
}
