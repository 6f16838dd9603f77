package player;

import com.lannonor.freemusic.model.Music;

public class QueueEntry {
    public final String title;
    public final Music music;
    public final boolean enabled;
    public final int index;
    public final boolean local;

    public QueueEntry(String title, Music music, boolean enabled, int index, boolean local) {
        this.title = title;
        this.music = music;
        this.enabled = enabled;
        this.index = index;
        this.local = local;
    }
}
