/*
 * Gathers helpers used across the screens. It builds loading, connection and station-error
 * dialogs, reads connectivity, fits RecyclerViews with one-, two- or three-column layouts, counts
 * days between dates, records the storage state in preferences, reformats RSS dates and shows
 * album art from audio files. Both alert methods keep the dialog they last showed, so that
 * repeated calls on the same instance do not stack copies.
 */
package com.app.UtilityClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.AppConstant.AppConstant;
import com.app.Model.ReportIssue;
import com.app.artistradio.R;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Small UI and system helpers shared by the screens: dialogs, connectivity, list layouts, dates.
 */
public class Utility {
    /**
     * Used to build the progress dialog, to look up connectivity and to build the station alert.
     */
    private final Context context;
    private AlertDialog internetAlert;
    private AlertDialog stationAlert;

    public Utility(Context context) {
        this.context = context;
    }

    /**
     * The dialog is returned unshown; the caller shows and dismisses it.
     */
    public ProgressDialog getProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        return dialog;
    }

    public boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Every caller passes type 1 (the error style); the dialog is always shown as an error. A
     * dialog still on screen is not shown twice.
     */
    public void SweetAlertInternetError(Activity activity, int type) {
        if (internetAlert != null && internetAlert.isShowing()) {
            return;
        }
        // Built on the Activity argument rather than the stored context. The type argument is not
        // read.
        internetAlert = new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("No internet connection")
                .setMessage("The internet is not available. Please check your connection and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void stationErrorAlert() {
        if (stationAlert != null && stationAlert.isShowing()) {
            return;
        }
        // Report posts a ReportIssue on the default EventBus, so any subscriber registered there
        // receives it.
        stationAlert = new AlertDialog.Builder(context)
                .setTitle("Station error")
                .setMessage("This station cannot be played right now.")
                .setPositiveButton("Report", (dialog, which) -> EventBus.getDefault().post(new ReportIssue()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Dismisses only the station alert; the internet alert stays up.
     */
    public void hideAlret() {
        if (stationAlert != null && stationAlert.isShowing()) {
            stationAlert.dismiss();
        }
    }

    public void setRecycleviewONE(RecyclerView recyclerView, Activity activity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void setRecycleviewTWO(RecyclerView recyclerView, Activity activity) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    }

    public void setRecycleviewTHREE(RecyclerView recyclerView, Activity activity) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    /**
     * Sets the same two-column grid as setRecycleviewTWO.
     */
    public void setRecycleviewTWOLive(RecyclerView recyclerView, Activity activity) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
    }

    /**
     * Whole days from start to end (negative when end is earlier).
     */
    public long printDifference(Date startDate, Date endDate) {
        // toDays truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        return TimeUnit.MILLISECONDS.toDays(endDate.getTime() - startDate.getTime());
    }

    /**
     * Stores whether external storage is writable ("true"/"false") and where recordings live.
     */
    public void setStatusMemory(SharedPreferenceUtils sharedPreferenceUtils, StorageHelper storageHelper) {
        sharedPreferenceUtils.setValue(AppConstant.MEMORY,
                String.valueOf(storageHelper.isExternalStorageAvailableAndWriteable()));
        // The path ends in "records", the same text RadioAdapter.loadLogo looks for when it
        // decides a station is a recording.
        sharedPreferenceUtils.setValue(AppConstant.MEMORY_PATH,
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/records");
    }

    /**
     * RSS date (RFC 822, e.g. "Mon, 01 Jan 2024 10:30:00 +0530") as "01 Jan 2024, 10:30 AM" in the
     * device time zone. Text that does not parse is returned unchanged.
     */
    public String getPubDateInfo(String rssDate) {
        try {
            // Locale.ENGLISH lets day and month names parse whatever the device language is; Z
            // accepts offsets such as +0530.
            Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(rssDate);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(date);
        } catch (ParseException | NullPointerException e) {
            return rssDate;
        }
    }

    /**
     * Shows the picture embedded in a local audio file, or R.drawable.box when it has none.
     */
    public void getAudioAlbumImageContentUri(Context context, String path, ImageView imageView) {
        byte[] art = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // setDataSource throws IllegalArgumentException for a bad path. It is a
            // RuntimeException, so art stays null and the fallback image is used.
            art = retriever.getEmbeddedPicture();
        } catch (RuntimeException e) {
            e.getMessage();
        } finally {
            try {
                // release runs on every path to free the retriever; an exception from it is
                // swallowed so the image view is still set.
                retriever.release();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (art != null) {
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(art, 0, art.length));
        } else {
            imageView.setImageResource(R.drawable.box);
        }
    }
}
