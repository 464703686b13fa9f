// Stand-in for the cast-device library (no cast device in tests): the route button shows, nothing ever connects.
package com.mradzinski.caster;

import android.app.Activity;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

public class Caster {
    private final Player player = new Player();
    private OnConnectChangeListener onConnectChangeListener;

    private Caster() {
    }

    public static Caster create(Activity activity) {
        return new Caster();
    }

    public void setupMediaRouteButton(MediaRouteButton mediaRouteButton, boolean showAlways) {
        mediaRouteButton.setVisibility(View.VISIBLE);
    }

    public void setOnConnectChangeListener(OnConnectChangeListener onConnectChangeListener) {
        this.onConnectChangeListener = onConnectChangeListener;
    }

    public boolean isConnected() {
        return false;
    }

    public Player getPlayer() {
        return player;
    }

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }

    public static class Player {

        public void loadMediaAndPlay(MediaData mediaData) {
            // no device is connected: there is nothing to play on
        }
    }
}
