/*
 * Gives activities a handle on the bound RadioService: bind opens a connection whose callback
 * stores the service, and most other methods forward straight to it. The service reference is
 * static, so every RadioManager made through with shares it, while each instance keeps its own
 * bound flag. Forwarding calls need the connection to have completed first, because service stays
 * null until onServiceConnected runs.
 */
package com.app.RadioPlayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.Model.RadioModel;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RadioManager {
    /**
     * Static, so a connection made through one instance can still be reached after with has
     * created a new one.
     */
    private static RadioService service;
    private static RadioManager instance = null;
    private Context context;
    private boolean serviceBound;

    private RadioManager(Context context) {
        this.context = context;
        this.serviceBound = false;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            RadioService.LocalBinder localBinder = (RadioService.LocalBinder) binder;
            // Set only in this callback, which the system delivers after bindService has returned.
            service = localBinder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    public static RadioService getService() {
        return service;
    }

    public static RadioManager with(Context context) {
        // Every call replaces instance with a fresh manager for the given context; the earlier
        // manager's bound flag is not carried over.
        instance = new RadioManager(context);
        return instance;
    }

    public void play() {

    }

    public void resume() {
        service.playPlayer();
    }

    public void pause() {
        service.pausePlayer();
    }

    public void playOrPause(String url, ArrayList<RadioModel> listRadio) {
        service.playOrPause(url, listRadio);
    }

    public void bind() {
        Intent intent = new Intent(context, RadioService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. Binding is asynchronous, so
        // on a first bind service is still null here and nothing is posted; if an earlier
        // connection already set it, its current status is posted to EventBus at once.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (service != null) {
            EventBus.getDefault().post(service.getStatus());
        }
    }

    public boolean isBind() {
        // True only while a connection exists: from onServiceConnected until unbind or
        // onServiceDisconnected.
        return serviceBound;
    }

    public void unbind() {
        // Must follow a bind on this same instance, because the connection object belongs to the
        // instance.
        context.unbindService(serviceConnection);
        serviceBound = false;
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    public Format getAudioFormate() {
        return service.getAudioFormate();
    }

    public String getTabName() {
        return service.getTabName();
    }

    public void setTabName(String tabName) {
        service.setTabName(tabName);
    }

    public ArrayList<RadioModel> getListRadio() {
        return service.getListRadio();
    }

    public String getStatus() {
        return service.getStatus();
    }

    public boolean getPlayingStatus() {
        return service.getPlayingStatus();
    }

    public void previousSong() {
        service.previousSong();
    }

    public void nextSong() {
        service.nextSong();
    }

    public String getCurrentTime() {
        return service.getCurrentTime();
    }

    public void stopServices() {
        service.stopServices();
    }

    public String getStreamTitle() {
        return service.getStreamTitle();
    }
}
