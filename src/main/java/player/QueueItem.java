package player;

import com.lannonor.freemusic.model.Music;

public class QueueItem {
    public final int index;
    public Music music;

    public QueueItem(int index) {
        this.index = index;
    }

    public QueueItem(int index, Music music) {
        this.index = index;
        this.music = music;
    }
}
