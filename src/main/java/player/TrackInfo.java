package player;

import com.lannonor.freemusic.model.Music;

public class TrackInfo {
    public String title;

    public TrackInfo(Music music, String title) {
        this.title = title;
    }
}
