/*
 * Declares six final String getters. Each body runs `throw null`, which raises a
 * NullPointerException, so no call returns normally.
 */
package app.video.factory.impl;

public final class VideoProvider {
    public final String getSummary() {
        throw null;
    }

    public final String getDuration() {
        throw null;
    }

    public final String getImageUrl() {
        throw null;
    }

    public final String getAuthor() {
        throw null;
    }

    public final String getCategory() {
        throw null;
    }

    public final String getReleaseDate() {
        throw null;
    }
}
