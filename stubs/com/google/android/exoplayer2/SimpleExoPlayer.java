// Stand-in for ExoPlayer 2.12's SimpleExoPlayer (a player: no registry here serves ExoPlayer). It keeps the
// player's state and tells its listeners of changes; it plays no audio, so the position moves only by seeking.
package com.google.android.exoplayer2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaItem mediaItem;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long position;

    public static class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        position = 0;
    }

    public void prepare() {
        if (mediaItem != null) {
            // Goes straight to READY in this stub; real ExoPlayer prepares asynchronously,
            // reporting BUFFERING first and READY once the media is loaded.
            setPlaybackState(STATE_READY);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        notifyIsPlaying(wasPlaying);
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(int windowIndex, long positionMs) {
        position = positionMs;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        // Always 0 in this stub; real ExoPlayer returns the media's duration, or C.TIME_UNSET
        // while that is unknown.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    public void release() {
        listeners.clear();
        mediaItem = null;
        playbackState = STATE_IDLE;
    }

    private void setPlaybackState(int state) {
        boolean wasPlaying = isPlaying();
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
        notifyIsPlaying(wasPlaying);
    }

    private void notifyIsPlaying(boolean wasPlaying) {
        if (wasPlaying != isPlaying()) {
            for (EventListener listener : listeners) {
                listener.onIsPlayingChanged(isPlaying());
            }
        }
    }
}
