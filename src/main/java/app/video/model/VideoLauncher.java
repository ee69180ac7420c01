/*
 * Starts video playback from URLs, an ActivityHolder, an int type and an extra, and exposes string
 * getters.
 */
package app.video.model;

public interface VideoLauncher {
    void launchVideo(String url, String imageUrl, ActivityHolder activity, int videoType, ExtraMarker extra);

    String getUrl();

    String getVideoType();

    String getCoverUrl();

    String getTitle();
}
