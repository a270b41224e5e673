// Stand-in for the global state of the Taobao Olympic monitor (not served): the application
// context and one background executor.
package core;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Global {
    public static final Global INSTANCE = new Global();

    public Context context;
    public volatile boolean started;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "olympic");
        t.setDaemon(true);
        return t;
    });

    public static Global instance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    public void start() {
        started = true;
    }

    public Context getContext() {
        return context;
    }

    public Executor getExecutor() {
        return executor;
    }
}
