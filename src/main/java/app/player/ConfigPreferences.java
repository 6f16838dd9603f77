package app.player;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {
    public static volatile ConfigPreferences instance;
    public final SharedPreferences prefs;

    public ConfigPreferences(Context context) {
        prefs = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    public static ConfigPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigPreferences.class) {
                if (instance == null) {
                    instance = new ConfigPreferences(context);
                }
            }
        }
        return instance;
    }

    public boolean isRepeatEnabled() {
        return prefs.getBoolean("player_repeat", false);
    }

    public boolean isShuffleEnabled() {
        return prefs.getBoolean("player_shuffle", false);
    }
    
    public boolean isAdmobEnabled() {
        return prefs.getBoolean("use_admob", true);
    }
}
