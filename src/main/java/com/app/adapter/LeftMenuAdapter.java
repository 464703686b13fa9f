/*
 * Shows side-menu categories as rows of icon and name, each inflated from left_menu_item. The icon
 * is chosen by matching each CatgoriesModel name, ignoring case, against a fixed set of labels. A
 * tap passes the row position and that name to the LeftClickInterface given to the constructor.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.InterfaceRadio.LeftClickInterface;
import com.app.Model.CatgoriesModel;
import com.app.UtilityClass.Utility;
import com.app.artistradio.R;

import java.util.ArrayList;

public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.MyViewHolder> {
    /**
     * Held by reference; getItemCount and each bind read it directly, so list changes appear only
     * after the adapter is notified.
     */
    private ArrayList<CatgoriesModel> leftCatModels;
    private Utility utility;
    private Context context;
    private LeftClickInterface onClickInterface;

    public LeftMenuAdapter(ArrayList<CatgoriesModel> leftCatModels, LeftClickInterface onClickInterface,  Context context) {
        this.leftCatModels = leftCatModels;
        this.context = context;
        this.onClickInterface = onClickInterface;
    }


    @Override
    public int getItemCount() {
        return leftCatModels.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Matches ignore case, so "radio" and "RADIO" both get the radio icon. A name matching no
        // branch leaves the icon as it was before this bind, which for a recycled view is the
        // previous row's image.
        if (leftCatModels.get(position).getName().equalsIgnoreCase("Radio")) {
            holder.profileImage.setImageResource(R.drawable.ic_radio_white_48dp);
        } else if (leftCatModels.get(position).getName().equalsIgnoreCase("Podcast")) {
            holder.profileImage.setImageResource(R.drawable.ic_podcast_white_48dp);
        } else if (leftCatModels.get(position).getName().equalsIgnoreCase("Tube")) {
            holder.profileImage.setImageResource(R.drawable.ic_movie_roll_white_48dp);
        } else if (leftCatModels.get(position).getName().equalsIgnoreCase("Record")) {
            holder.profileImage.setImageResource(R.drawable.ic_record_rec_white_48dp);
        }  else if (leftCatModels.get(position).getName().equalsIgnoreCase("MoreApp")) {
            holder.profileImage.setImageResource(R.drawable.sun);
        } else if (leftCatModels.get(position).getName().equalsIgnoreCase("Setting")) {
            holder.profileImage.setImageResource(R.drawable.ic_settings_outline_white_48dp);
        } else if (leftCatModels.get(position).getName().equalsIgnoreCase("Close")) {
            holder.profileImage.setImageResource(R.drawable.closed);
        }

        // The name is shown exactly as stored, whatever its case.
        holder.name.setText(leftCatModels.get(position).getName());
        holder.parent.setOnClickListener(view -> {
            // With a null onClickInterface taps do nothing; otherwise the position and name
            // captured at this bind are passed on.
            if (onClickInterface != null){
                onClickInterface.openClosedDrawer(position, leftCatModels.get(position).getName());
            }
        });

    }

    @Override
    public LeftMenuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_menu_item, parent, false);
        return new LeftMenuAdapter.MyViewHolder(v1);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView profileImage;
        private RelativeLayout parent;
        private TextView name;

        private MyViewHolder(View view) {
            super(view);
            profileImage = (AppCompatImageView) view.findViewById(R.id.profile_image);
            parent = view.findViewById(R.id.parent);
            name = view.findViewById(R.id.name);
        }
    }
}
