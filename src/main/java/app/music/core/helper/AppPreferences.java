package app.music.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static volatile AppPreferences instance;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Double-checked locking: volatile lets the unlocked check see a fully built instance.
        // Only the first caller's context is kept, and later contexts are ignored.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    public boolean isRepeat() {
        return prefs.getBoolean("player_repeat", false);
    }

    public boolean isShuffle() {
        return prefs.getBoolean("player_shuffle", false);
    }
    
    public boolean useAdMob() {
        // Unlike the two player flags, this one stays true until it is stored as false.
        return prefs.getBoolean("use_admob", true);
    }
}
