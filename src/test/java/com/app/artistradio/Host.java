package com.app.artistradio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;

import com.app.AppController.AppContoller;
import com.app.RadioPlayer.RadioManager;
import com.app.RadioPlayer.RadioService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The host's part of a run under Robolectric: the stub content server and the service binding. */
public final class Host {
    private static Process server;
    private static RadioService service;

    private Host() {
    }

    /** Starts stubs/server.py once per JVM unless a server already answers on 443. */
    public static synchronized void startServer() throws Exception {
        if (answers()) return;
        server = new ProcessBuilder("python3", "stubs/server.py").redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !answers(); i++) Thread.sleep(100);
    }

    private static boolean answers() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Statics outlive a test in Robolectric's sandbox: drop the EventBus subscribers of earlier tests. */
    public static void resetEventBus() throws Exception {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Robolectric's bindService does not create the service: create it and hand its binder over.
     * RadioManager keeps the service statically; the one of an earlier test is dropped, as in a new process.
     */
    public static RadioService registerRadioService() throws Exception {
        java.lang.reflect.Field stale = RadioManager.class.getDeclaredField("service");
        stale.setAccessible(true);
        stale.set(null, null);
        if (service != null) service.onDestroy(); // its player would post into the next test's EventBus
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(RadioService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.onBind(new Intent(app, RadioService.class)));
        return service;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Runs the main looper until no request is left in the app's Volley queue and AsyncTask's serial
     * executor, where ListAsysnk empties and refills the LIST table, has drained.
     */
    public static boolean idleUntilFetchesAndParsesEnd(long seconds) throws InterruptedException {
        return idleUntil(() -> {
            int[] pending = {0};
            AppContoller.getInstance().getRequestQueue().cancelAll(request -> ++pending[0] < 0); // counts, cancels none
            FutureTask<Void> drained = new FutureTask<>(() -> { }, null);
            AsyncTask.SERIAL_EXECUTOR.execute(drained);
            try {
                drained.get(seconds, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(); // the onPostExecute of a parse that ended meanwhile
            return pending[0] == 0;
        }, seconds);
    }
}
