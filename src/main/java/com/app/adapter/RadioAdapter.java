/*
 * Binds stations to rows whose layout is fixed at construction: grid cells or one-column list
 * rows. On a tap, connectivity is checked at that moment, and either the listener gets the
 * position or an internet-error dialog appears. loadLogo is shared with FavoriteAdapter:
 * recordings show their embedded album art, and other stations load a logo URL through Glide with
 * a box image as both placeholder and error.
 */
package com.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Station list shown as grid cells or as one-column rows. A tap is passed to the listener by
 * position, but only when a connection is available.
 */
public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.RadioViewHolder> {

    private Activity activity;
    private ArrayList<RadioModel> latestResults;
    private Utility utility;
    private MyOnClickListener onClickListener;
    /**
     * Applies to every row, since viewType is not used to pick a layout.
     */
    private boolean grid;

    public RadioAdapter(Activity activity, ArrayList<RadioModel> latestResults, Utility utility,
                        MyOnClickListener onClickListener, boolean grid) {
        this.activity = activity;
        this.latestResults = latestResults;
        this.utility = utility;
        this.onClickListener = onClickListener;
        this.grid = grid;
    }

    @Override
    public int getItemCount() {
        return latestResults.size();
    }

    @Override
    public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                grid ? R.layout.row_radio_grid : R.layout.row_radio_list, parent, false);
        return new RadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RadioViewHolder holder, final int position) {
        RadioModel item = latestResults.get(position);
        loadLogo(activity, utility, item, holder.logo);
        holder.name.setText(item.getRadioName());
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time rather than bind time, so a row bound while offline still works
            // once the connection returns.
            if (utility.checkInternetConnection()) {
                onClickListener.onClickView(position);
            } else {
                utility.SweetAlertInternetError(activity, 1);
            }
        });
    }

    /**
     * Recordings ("R" logo or a "records" path) show the file's album art; other stations load
     * their logo URL through Glide.
     */
    static void loadLogo(Activity activity, Utility utility, RadioModel item, ImageView logo) {
        // A logo value of exactly "R", or a URL containing "records" (the folder name
        // Utility.setStatusMemory stores), marks a local recording.
        if ("R".equals(item.getLogoImg()) || (item.radioURL != null && item.radioURL.contains("records"))) {
            utility.getAudioAlbumImageContentUri(activity, item.radioURL, logo);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.box)
                    .error(R.drawable.box)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // The request is tied to the Activity, and AUTOMATIC lets Glide choose what to cache
            // on disk for a remote URL.
            Glide.with(activity).load(item.getLogoImg()).apply(options).into(logo);
        }
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;

        RadioViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.radio_logo);
            name = view.findViewById(R.id.radio_name);
        }
    }
}
