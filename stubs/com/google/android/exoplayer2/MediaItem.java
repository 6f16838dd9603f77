// Stand-in for ExoPlayer 2.12's MediaItem (no registry here serves ExoPlayer).
package com.google.android.exoplayer2;

public class MediaItem {
    public final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
