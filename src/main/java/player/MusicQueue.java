package player;

import com.google.gson.Gson;
import com.lannonor.freemusic.model.Music;

import java.util.List;

public class MusicQueue {
    public final String json;
    public final List<Music> list;
    public int index = 0;
    public boolean repeat = false;

    public MusicQueue(String json) {
        this.json = json;
        list = new Gson().fromJson(json, new MusicListType(this).getType());
    }

    public Music current() {
        return list.get(index);
    }

    public Music next() {  //Returns null after the last item unless repeating
        if (index+1 <= list.size()-1)
            return list.get(++index);
        else {
            if (repeat) {
                index = 0;
                return list.get(0);
            } else
                return null;
        }
    }
}
