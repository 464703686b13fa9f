/*
 * Binds YouTubeVideoParceble entries into cards that show a cleaned-up title and a thumbnail
 * loaded with Glide. A tap on either the panel or the card posts a VideoClickModel to the default
 * EventBus. The event carries the whole list and the tapped position, so the adapter needs no
 * click callback and handling is left to the event's subscribers.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.Model.VideoClickModel;
import com.app.Model.YouTubeVideoParceble;
import com.app.artistradio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewsLiveAdapter extends RecyclerView.Adapter<NewsLiveAdapter.ViewHolder> {

    /**
     * Held by reference, and the same list object is passed inside every click event.
     */
    private ArrayList<YouTubeVideoParceble> recentList ;
    private Context context;

    public NewsLiveAdapter(ArrayList<YouTubeVideoParceble> recent, Context context) {
        this.recentList = recent;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String value= "";
        try {
            // The UTF-8 bytes are turned back into a String with the platform default charset; if
            // the encoding lookup throws, value stays empty and the row shows no title.
            value= new String(recentList.get(position).getTitle().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Strips hyphens, newlines and '#', e.g. "Live-News #1\n" becomes "LiveNews 1".
        holder.textViewCategory.setText(value.replace("-", "").replaceAll("\n", "").replace("#", ""));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.box);
        requestOptions.error(R.drawable.box);
        // ALL keeps both the fetched source and the resized result in the disk cache.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(recentList.get(position).getThumbnailURL())
                .apply(requestOptions).into(holder.imageViewCategory);

        // The panel and the card post identical events, so a tap on either is handled the same
        // way.
        holder.parentPanel.setOnClickListener(view -> EventBus.getDefault()
                .post(new VideoClickModel(recentList, position, true)));

        holder.cardParent.setOnClickListener(view -> EventBus.getDefault()
                .post(new VideoClickModel(recentList, position, true)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizantal_item, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageViewCategory , favorite;
        private TextView textViewCategory;
        private LinearLayout parentPanel;
        private CardView cardParent;

        ViewHolder(View view) {
            super(view);
            cardParent = (CardView) view.findViewById(R.id.cardParent);
            favorite  = (ImageView) view.findViewById(R.id.favorite);
            textViewCategory = (TextView) view.findViewById(R.id.textViewCategory);
            imageViewCategory = (ImageView) view.findViewById(R.id.imageViewCategory);
            parentPanel = (LinearLayout) view.findViewById(R.id.main);
        }
    }
}
