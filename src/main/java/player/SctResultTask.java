/*
 * Runnable that loads a new stream into the music service's player, prepares it and sets whether
 * it plays, taking both values from the map.
 */
package player;

import com.google.android.exoplayer2.MediaItem;
import com.lannonor.freemusic.player.MusicService;

import java.util.HashMap;

public class SctResultTask implements Runnable {

    public final MusicService musicService;
    public final HashMap<Integer, Object> map;

    public SctResultTask(MusicService musicService, HashMap<Integer, Object> map) {
        this.musicService = musicService;
        this.map = map;
    }

    @Override
    public void run() {
        // 1 is the stream address, 2 whether it starts playing at once
        musicService.player.setMediaItem(MediaItem.fromUri((String) map.get(1)));
        musicService.player.prepare();
        // map.get(2) is unboxed, so a missing entry throws NullPointerException after the item has
        // already been prepared.
        musicService.player.setPlayWhenReady((Boolean) map.get(2));
    }
}
