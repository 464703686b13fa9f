/*
 * Builds and shows the foreground media notification for RadioService, with a station image, a
 * title and previous, play/pause, next and stop buttons. startNotify stores the title and loads
 * the image with Glide. When the image is ready or has failed, it calls notifing. notifing turns
 * the drawable into a bitmap and makes one PendingIntent per button, each aimed back at
 * RadioService. It also creates the notification channel on Android O and later, then hands the
 * notification to startForeground. cancelNotify ends the foreground state and removes the
 * notification.
 */
package com.app.RadioPlayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.app.artistradio.RadioActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MediaNotificationManager {
    /**
     * Used both by the cancel call and by startForeground, so each new notification replaces the
     * previous one instead of stacking.
     */
    public static final int NOTIFICATION_ID = 555;
    /**
     * Used both when creating the channel and in the builder; the two must match for the
     * notification to be posted on Android O and later.
     */
    private final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL_ID";
    private final String PRIMARY_CHANNEL_NAME = "PRIMARY";
    private RadioService service;
    private NotificationManagerCompat notificationManager;
    private Resources resources;
    /**
     * strAppName is the content text and strLiveBroadcast is the title; the title is first read
     * from resources and then overwritten by every startNotify call.
     */
    private String strAppName, strLiveBroadcast;

    public MediaNotificationManager(RadioService service) {
        this.service = service;
        resources = service.getResources();

        // Read once here, so the app name stays fixed for the life of this manager.
        strAppName = resources.getString(com.vodyasov.amr.R.string.app_name);
        strLiveBroadcast = resources.getString(com.app.artistradio.R.string.live_broadcast);

        notificationManager = NotificationManagerCompat.from(service);
    }

    @NonNull
    private Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    public void cancelNotify() {
        // Passing true also removes the notification, not just the foreground state.
        service.stopForeground(true);
    }

    /**
     * Rebuilds the whole notification on each call, so a change such as pause to play is shown by
     * calling this again with the new status.
     */
    public void notifing(Drawable drawable, String status, String liveBroadcast) {
        Bitmap icon = getBitmapFromDrawable(drawable);

        // Each button's PendingIntent targets RadioService with its own action and request code (1
        // to 5, with 0 for the activity), so the system keeps them apart and the service can tell
        // which button was pressed by its action.
        Intent playIntent = new Intent(service, RadioService.class);
        playIntent.setAction("com.radioapp.radio.player.ACTION_PAUSE");
        PendingIntent playPendingIntent = PendingIntent.getService(service, 1, playIntent, 0);
        int playPauseIcon;
        // The middle button does the opposite of the current state. With status PAUSED it gets
        // ACTION_PLAY and a play icon. With any other status, PLAYING or LOADING for example, it
        // keeps ACTION_PAUSE and a pause icon.
        if (status.equals(PlaybackStatus.PAUSED)) {
            playIntent.setAction("com.radioapp.radio.player.ACTION_PLAY");
            playPendingIntent = PendingIntent.getService(service, 2, playIntent, 0);
            playPauseIcon = com.app.artistradio.R.drawable.ic_play_white;
        } else {
            playPauseIcon = com.app.artistradio.R.drawable.ic_pause_white;
        }

        // Build a PendingIntent for stopService
        Intent stopIntent = new Intent(service, RadioService.class);
        stopIntent.setAction("com.radioapp.radio.player.ACTION_STOP");
        PendingIntent stopPendingIntent = PendingIntent.getService(service, 3, stopIntent, 0);

        // Build a PendingIntent for prevService
        Intent preIntent = new Intent(service, RadioService.class);
        preIntent.setAction("com.radioapp.radio.player.ACTION_PRE");
        PendingIntent prevPendingIntent = PendingIntent.getService(service, 4, preIntent, 0);

        // Build a PendingIntent for nextService
        Intent nextIntent = new Intent(service, RadioService.class);
        nextIntent.setAction("com.radioapp.radio.player.ACTION_NEXT");
        PendingIntent nextPendingIntent = PendingIntent.getService(service, 5, nextIntent, 0);

        // Tapping the notification body opens RadioActivity the way a launcher would, through
        // ACTION_MAIN and CATEGORY_LAUNCHER.
        Intent activityIntent = new Intent(service, RadioActivity.class);
        activityIntent.setAction(Intent.ACTION_MAIN);
        activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent contentIntent = PendingIntent.getActivity(service, 0, activityIntent, 0);

        // Removes any notification with this id before the new one is posted.
        notificationManager.cancel(NOTIFICATION_ID);
        // Channels exist only from Android O on; creating a channel with an id that already exists
        // does not add a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(PRIMARY_CHANNEL,
                    PRIMARY_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(channel);
        }
        // The order of the addAction calls gives the actions indices 0 to 3, which
        // setShowActionsInCompactView refers to, so reordering them changes which buttons the
        // compact view shows. The session token links the notification to the service's media
        // session.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, PRIMARY_CHANNEL)
                .setAutoCancel(false)
                .setContentTitle(strLiveBroadcast).setContentText(strAppName)
                .setLargeIcon(icon)
                .setContentIntent(contentIntent)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .addAction(com.app.artistradio.R.drawable.exo_controls_previous, "pre", prevPendingIntent) // #0
                .addAction(playPauseIcon, "pause", playPendingIntent)  // #1
                .addAction(com.app.artistradio.R.drawable.exo_controls_next, "next", nextPendingIntent)     // #2
                .addAction(com.app.artistradio.R.drawable.ic_stop_white, "stop", stopPendingIntent)     // #3
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(service.getMediaSession().getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2, 3)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(stopPendingIntent)
                );

        // Going through startForeground keeps the service in the foreground while the notification
        // is shown.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    /**
     * Sets the title first and then loads imageUrl asynchronously, so the notification appears
     * only when Glide calls back and can lag behind this call. The memory cache is skipped, so
     * each call reads from the disk cache or the network.
     */
    public void startNotify(String status, String liveBroadcast, String imageUrl) {
        try {
            this.strLiveBroadcast = liveBroadcast;

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(com.app.artistradio.R.mipmap.ic_launcher).error(com.app.artistradio.R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true);

            Glide.with(service)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // On failure Glide hands over the error drawable set above, the
                            // launcher icon, so a notification is still shown.
                            notifing(errorDrawable, status, liveBroadcast);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            notifing(resource, status, liveBroadcast);
                        }
                    });
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
