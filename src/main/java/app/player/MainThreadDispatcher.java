package app.player;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDispatcher extends d.e.a.b_2 {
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
    public void c(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.c(value);
        } else {
            mainHandler.post(() -> super.c(value));
        }
    }
}
