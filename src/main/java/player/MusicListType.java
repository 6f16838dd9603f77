package player;

import com.google.gson.reflect.TypeToken;
import com.lannonor.freemusic.model.Music;

import java.util.List;

public class MusicListType extends TypeToken<List<Music>> {
    public MusicListType(MusicQueue queue) {}
}
