/*
 * Turns a list of RadioModel entries into rows of logo, title and status label, each built from
 * row_horizantal_radio. A row's logo comes from one of two sources. If its URL contains "records",
 * the logo view is handed to utility.getAudioAlbumImageContentUri. Otherwise Glide loads the
 * image. The "HN" boolean preference picks between the plain name with "Live" and a Base64-decoded
 * alternate name with a second label. A tap checks connectivity through the shared Utility, then
 * either reports the row position to the MyOnClickListener given to the constructor or shows the
 * internet error alert.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppConstant.AppConstant;
import com.app.InterfaceRadio.MyOnClickListener;
import com.app.Model.RadioModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class HorizantalRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context con;
    /**
     * Held by reference, not copied: the item count and every bind read it directly, so changes
     * show only after the adapter is notified.
     */
    private ArrayList<RadioModel> latestResults;
    private int width = 0;
    private Utility utility;
    private MyOnClickListener onClickListener;
    private SharedPreferenceUtils sharedPreferenceUtils;

    public HorizantalRadioAdapter(Context con, ArrayList<RadioModel> latestResults, Utility utility,
                                  MyOnClickListener onClickListener) {
        this.con = con;
        this.utility = utility;
        this.latestResults = latestResults;
        // Fetched once here and read on every bind for the "HN" flag.
        sharedPreferenceUtils = SharedPreferenceUtils.getInstance(con);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return latestResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses DATA_ITEM, and onCreateViewHolder builds a holder only for DATA_ITEM, so
        // the two values must stay the same.
        return AppConstant.DATA_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MovieViewHolder) {
            final MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            // The box drawable covers both loading and failure, and skipMemoryCache(true) makes
            // each load bypass Glide's memory cache, so images come from the disk cache or the
            // network.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.box)
                    .error(R.drawable.box)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true);


            // Rows whose URL contains "records" pass the logo view straight to the Utility helper;
            // all other rows load getLogoImg() with a cross-fade.
            if (latestResults.get(position).radioURL.contains("records")) {
                utility.getAudioAlbumImageContentUri(con, latestResults.get(position).radioURL,
                        movieViewHolder.logo);
            } else {
                Glide.with(con).load(latestResults.get(position).getLogoImg())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options).into(movieViewHolder.logo);
            }

            // The flag defaults to true when unset, so the plain name and "Live" are shown unless
            // the flag was stored as false.
            if (sharedPreferenceUtils.getBoolanValue("HN", true)) {
                movieViewHolder.title.setText(latestResults.get(position).getRadioName());
                movieViewHolder.love_music.setText("Live");
            } else {
                try {
                    movieViewHolder.love_music.setText("ऑनलाइन");
                    // If decoding throws, for example on malformed Base64 or a missing alternate
                    // name, the plain name is shown instead.
                    movieViewHolder.title.setText(new String(Base64.decode(latestResults.get(position).getRadioName_H().getBytes(), Base64.DEFAULT)));
                } catch (Exception e) {
                    e.getMessage();
                    movieViewHolder.title.setText(
                            latestResults.get(position).getRadioName());
                }
            }


            // The lambda keeps the position passed to this bind, so the index reported to
            // onClickListener is the one the row had when it was last bound.
            movieViewHolder.parant.setOnClickListener(v -> {
                try {
                    if (utility.checkInternetConnection()) {
                        onClickListener.onClickView(position);
                    } else {
                        // The alert needs con to be an Activity; if the cast or any other step
                        // throws, the catch below ends the click with no action.
                        utility.SweetAlertInternetError((Activity) con, 1);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == AppConstant.DATA_ITEM) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_horizantal_radio, parent, false);
            viewHolder = new MovieViewHolder(v1);
        }
        return viewHolder;
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private RelativeLayout parant;
        private ImageView heart;
        private TextView title, love_music;

        private MovieViewHolder(View view) {
            super(view);
            heart = (ImageView) view.findViewById(R.id.heart);
            logo = (ImageView) view.findViewById(R.id.backdrop);
            title = (TextView) view.findViewById(R.id.subtitle);
            parant = (RelativeLayout) view.findViewById(R.id.paraent);
            love_music = (TextView) view.findViewById(R.id.love_music);

            // Sizes are in dp: 180x150 on tablets, 90x60 otherwise. Multiplying by density and
            // adding 0.5 before truncation rounds to the nearest pixel, e.g. 90 dp at density 1.5
            // gives 135.5, stored as 135 px.
            int width = 180;
            int height = 150;
            DisplayMetrics metrics = con.getResources().getDisplayMetrics();
            if (!con.getResources().getBoolean(R.bool.isTablet)) {
                width = 90;
                height = 60;
            }
            int mediaWidth = (int) (width * metrics.density + 0.5f);
            int mediaHeight = (int) (height * metrics.density + 0.5f);
            // Fresh RelativeLayout params replace whatever the layout gave the logo, so
            // positioning rules from the XML are not carried over.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mediaWidth, mediaHeight);
            logo.setLayoutParams(lp);

        }
    }
}
