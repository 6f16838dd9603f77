package app.player;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class PlayerBus extends Bus {
    public static volatile PlayerBus instance;
    public final Handler mainHandler;

    public PlayerBus() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static PlayerBus getInstance() {
        if (instance == null) {
            synchronized (PlayerBus.class) {
                if (instance == null) {
                    instance = new PlayerBus();
                }
            }
        }
        return instance;
    }

    @Override
    public void post(Object value) {
        // Otto's default bus accepts posts only on the main thread. Posts from other threads are
        // queued there and delivered after this returns, not during it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(value);
        } else {
            mainHandler.post(() -> super.post(value));
        }
    }
}
