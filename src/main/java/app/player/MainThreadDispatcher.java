package app.player;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadDispatcher extends Bus {
    public static volatile MainThreadDispatcher instance;
    public final Handler mainHandler;

    public MainThreadDispatcher() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MainThreadDispatcher getInstance() {
        if (instance == null) {
            synchronized (MainThreadDispatcher.class) {
                if (instance == null) {
                    instance = new MainThreadDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(value);
        } else {
            mainHandler.post(() -> super.post(value));
        }
    }
}
