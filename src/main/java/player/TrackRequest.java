package player;

import com.lannonor.freemusic.model.Music;

public class TrackRequest {
    public boolean pending;

    public TrackRequest(boolean pending, Music music) {
        this.pending = pending;
    }
}
