package player;

import android.os.Handler;
import android.util.Log;

import app.player.PlayerBus;

import com.google.android.exoplayer2.Player;

public class ProgressTracker implements Runnable {

    public static final String TAG = ProgressTracker.class.getSimpleName();
    public final Player player;
    public final Listener listener;
    public final Handler handler;

    public ProgressTracker(Player player, Listener listener) {
        this.player = player;
        this.listener = listener;
        this.handler = new Handler();
        handler.post(this);    //Start runnable
    }

    @Override
    public void run() {
        if (player != null) {
            Log.i(TAG, "progressTracker.run()");
            PlayerBus.getInstance().post(new ProgressUpdate(player.getDuration(), player.getCurrentPosition()));
            int playbackState = player.getPlaybackState();
            // Keep polling unless the player is idle (1) or ended (4)
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED)
                handler.postDelayed(this, 500);
        }
    }

    public interface Listener {
    }   //Empty
}
