/*
 * Binds favourite stations to grid cells, each with a logo, a name and a remove button. Remove
 * deletes the FAVORITE row keyed by the station URL, then hands the position to the FavoriteRadio
 * fragment. A tap on the cell goes to the same fragment. Logos come from the shared
 * RadioAdapter.loadLogo, so recordings and remote stations look the same here as in the main list.
 */
package com.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Database.YouTubeSqlDb;
import com.app.Fragmenet.FavoriteRadio;
import com.app.Model.RadioModel;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;

import java.util.ArrayList;

/**
 * Favourite stations as grid cells. Remove deletes the station from the FAVORITE table and lets
 * the fragment drop it from its list; a tap plays it.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    private Activity activity;
    private ArrayList<RadioModel> latestResults;
    private Utility utility;
    /**
     * Receives both the remove and play callbacks. The adapter never changes latestResults itself.
     */
    private FavoriteRadio fragment;

    public FavoriteAdapter(Activity activity, ArrayList<RadioModel> latestResults, Utility utility,
                           FavoriteRadio fragment) {
        this.activity = activity;
        this.latestResults = latestResults;
        this.utility = utility;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return latestResults.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, final int position) {
        RadioModel item = latestResults.get(position);
        // Uses the package-private helper so that favourites follow the same album-art or Glide
        // rules.
        RadioAdapter.loadLogo(activity, utility, item, holder.logo);
        holder.name.setText(item.getRadioName());
        holder.remove.setOnClickListener(v -> {
            // The database row goes first; the fragment is then told the position so it can update
            // its list.
            YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.FAVORITE).delete(item.getRadioURL());
            fragment.OnRemoveLisner(position);
        });
        // Unlike RadioAdapter, a tap is passed on without a connectivity check.
        holder.itemView.setOnClickListener(v -> fragment.onClickView(position));
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView name;
        private Button remove;

        FavoriteViewHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.radio_logo);
            name = view.findViewById(R.id.radio_name);
            remove = view.findViewById(R.id.remove_button);
        }
    }
}
