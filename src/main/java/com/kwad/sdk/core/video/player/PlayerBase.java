package com.kwad.sdk.core.video.player;

/**
 * The base of the SDK's players.
 */
public abstract class PlayerBase implements VideoPlayer {
}
