/*
 * A class with no fields or methods of its own.
 */
package com.bytedance.sdk.component.player.preload;

public class PreloadPlayer {
}
