/*
 * Empty interface used as the type of VideoLauncher's extra argument.
 */
package app.video.model;

public interface ExtraMarker {
}
