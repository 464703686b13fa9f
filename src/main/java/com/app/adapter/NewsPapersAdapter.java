/*
 * Shows NewsPaperModel entries as logo tiles built from row_news_papers and opens the tapped
 * paper's link in WebViewActivity. Logos load through Glide with its memory cache skipped. A tap
 * first asks the shared Utility whether there is a connection. When online it starts the activity
 * with the link under the "WEB" extra. When offline it shows the internet error alert, which needs
 * con to be an Activity.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.AppConstant.AppConstant;
import com.app.Model.NewsPaperModel;
import com.app.News.WebViewActivity;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class NewsPapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context con;
    /**
     * Kept by reference; the count and every bind read it directly, so changes appear only after
     * the adapter is notified.
     */
    private ArrayList<NewsPaperModel> latestResults;
    private int width = 0;
    private Utility utility;
    private SharedPreferenceUtils sharedPreferenceUtils;

    public NewsPapersAdapter(Context con, ArrayList<NewsPaperModel> latestResults, Utility utility) {
        this.con = con;
        this.utility = utility;
        this.latestResults = latestResults;
        sharedPreferenceUtils = SharedPreferenceUtils.getInstance(con);
    }

    @Override
    public int getItemCount() {
        return latestResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always DATA_ITEM, which matches the only type onCreateViewHolder inflates.
        return AppConstant.DATA_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MovieViewHolder) {
            final MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.box);
            requestOptions.error(R.drawable.box);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // With the memory cache skipped and AUTOMATIC disk caching, each bind loads from the
            // disk cache or the network, never from Glide's memory cache.
            requestOptions.skipMemoryCache(true);
            Glide.with(con).load(latestResults.get(position).getLogo())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions).into(movieViewHolder.logo);

            // The lambda reads the item at the position captured at bind time, so it opens the
            // link of the row as it was last bound.
            movieViewHolder.parant.setOnClickListener(v -> {
                try {
                    if (utility.checkInternetConnection()) {
                        // The link is parsed to a Uri and turned back into text, so the extra
                        // holds the Uri's string form; a null link makes Uri.parse throw, and the
                        // catch below ends the click.
                        Uri uri = Uri.parse(latestResults.get(position).getLink());
                        Intent intent = new Intent(con, WebViewActivity.class);
                        intent.putExtra("WEB", uri.toString());
                        // FLAG_ACTIVITY_NEW_TASK lets the start work even when con is not an
                        // Activity, such as an application context.
                        con.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        utility.SweetAlertInternetError((Activity) con, 1);
                    }
                } catch (Exception ex) {
                    // Any failure while building or starting the intent, or while showing the
                    // alert, ends the click here with no further action.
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
                    R.layout.row_news_papers, parent, false);
            viewHolder = new MovieViewHolder(v1);
        }
        return viewHolder;
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private RelativeLayout parant;

        private MovieViewHolder(View view) {
            super(view);
            // Only these two views are looked up, so binding touches nothing else in the row.
            logo = (ImageView) view.findViewById(R.id.image_logo);
            parant = (RelativeLayout) view.findViewById(R.id.paraent);
        }
    }
}
