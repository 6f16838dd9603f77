// Stand-in for ExoPlayer 2.12's Player interface (a player: no registry here serves ExoPlayer; no audio).
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    long getDuration();

    long getCurrentPosition();

    interface EventListener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int state) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
