package app.player;

import com.lannonor.freemusic.activity.MainActivity;

import app.ui.listeners.PageLoadTask;

import d.c.b.b.e2.l_2;

import i.e0;
import i.k0;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DualRequestFetcher {
    public final e0 client;
    public final Callback callback;
    public String firstResponse;
    public String secondResponse;
    public boolean firstDone;
    public boolean secondDone;

    public DualRequestFetcher(Callback callback) {
        this.callback = callback;
        // Copies the settings of a default client, then sets 5-second timeouts
        e0 base = new e0();
        f.n.b.g_2.f(base, "okHttpClient");
        e0.a builder = new e0.a();
        builder.a = base.d_4;
        builder.b = base.e;
        l_2.b(builder.c, base.f_4);
        l_2.b(builder.d, base.g);
        builder.e = base.h;
        builder.f_4 = base.i_4;
        builder.g = base.j;
        builder.h = base.k;
        builder.i_4 = base.l;
        builder.j = base.m;
        builder.k = base.n_2;
        builder.l = base.o;
        builder.m = base.p;
        builder.n = base.q;
        builder.o = base.r;
        builder.p = base.s_2;
        builder.q = base.t;
        builder.r = base.u;
        builder.s_2 = base.v_2;
        builder.t = base.w_2;
        builder.u = base.x;
        builder.v_2 = base.y;
        builder.w_2 = base.z;
        builder.x = base.A;
        builder.y = base.B;
        builder.z = base.C;
        builder.A = base.D;
        builder.B = base.E;
        builder.C = base.F;
        TimeUnit tu = TimeUnit.SECONDS;
        f.n.b.g_2.f(tu, "unit");
        builder.x = i.p0.c_2.b("timeout", 5L, tu);
        f.n.b.g_2.f(tu, "unit");
        builder.y = i.p0.c_2.b("timeout", 5L, tu);
        f.n.b.g_2.f(tu, "unit");
        builder.z = i.p0.c_2.b("timeout", 5L, tu);
        client = new e0(builder);
    }

    public final i.g_2 firstCallback = new i.g_2() {
        @Override
        public void a(i.f_2 call, k0 response) throws IOException {
            if (response.d()) {
                String data = response.g.s();
                firstResponse = data;
            }
            firstDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
        @Override
        public void b(i.f_2 call, IOException e) {
            firstDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
    };

    public final i.g_2 secondCallback = new i.g_2() {
        @Override
        public void a(i.f_2 call, k0 response) throws IOException {
            if (response.d()) {
                String data = response.g.s();
                secondResponse = data;
            }
            secondDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
        @Override
        public void b(i.f_2 call, IOException e) {
            secondDone = true;
            finishIfReady(DualRequestFetcher.this);
        }
    };

    // Hands both results to the page once both requests have completed, successful or not
    public static void finishIfReady(DualRequestFetcher outer) {
        if (outer.firstDone && outer.secondDone) {
            Callback cb = outer.callback;
            String first = outer.firstResponse;
            String second = outer.secondResponse;
            MainActivity.PageLoadCallback callback = (MainActivity.PageLoadCallback)cb;
            callback.activity.runOnUiThread(new PageLoadTask(callback, first, second));
        }
    }

    public interface Callback {}
}
