package app.player;

import com.lannonor.freemusic.activity.MainActivity;

import app.ui.listeners.PageLoadTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DualRequestFetcher {
    public final OkHttpClient client;
    public final Callback callback;
    public String firstResponse;
    public String secondResponse;
    public volatile boolean firstDone;
    public volatile boolean secondDone;
    public boolean delivered;

    public DualRequestFetcher(Callback callback) {
        this.callback = callback;
        // Copies the settings of a default client, then sets 5-second timeouts
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        TimeUnit tu = TimeUnit.SECONDS;
        builder.callTimeout(5L, tu);
        builder.connectTimeout(5L, tu);
        builder.readTimeout(5L, tu);
        client = builder.build();
    }

    public final okhttp3.Callback firstCallback = new okhttp3.Callback() {
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                String data = response.body().string();
                firstResponse = data;
            }
            response.close();
            firstDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
        @Override
        public void onFailure(Call call, IOException e) {
            firstDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
    };

    public final okhttp3.Callback secondCallback = new okhttp3.Callback() {
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                String data = response.body().string();
                secondResponse = data;
            }
            response.close();
            secondDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
        @Override
        public void onFailure(Call call, IOException e) {
            secondDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
    };

    // Hands both results to the page once both requests have completed, successful or not
    public static synchronized void finishIfReady(DualRequestFetcher outer) {
        if (outer.delivered) return;
        if (outer.firstDone && outer.secondDone) {
            outer.delivered = true;
            Callback cb = outer.callback;
            String first = outer.firstResponse;
            String second = outer.secondResponse;
            MainActivity.SearchJsBridge callback = (MainActivity.SearchJsBridge) cb;
            callback.activity.runOnUiThread(new PageLoadTask(callback, first, second));
        }
    }

    public interface Callback {}
}
