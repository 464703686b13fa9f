/*
 * Plays one video from the "url" extra in a PlayerView and starts as soon as the video is ready.
 * The player is built in onCreate, paused in onStop and released in onDestroy. Nothing here
 * resumes it when the activity comes back on screen.
 */
package com.app.Player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.artistradio.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the video URL from the "url" extra with ExoPlayer.
 */
public class ActivityVideoPlayer extends AppCompatActivity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        player = new SimpleExoPlayer.Builder(this).build();
        PlayerView playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("url")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        // Release frees the player's resources; the player must not be used after this call.
        player.release();
        super.onDestroy();
    }
}
