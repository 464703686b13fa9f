/*
 * Shows tabs in a row of icon-and-name cells, tinting the selected one. A tap marks that tab as
 * the only selected one, redraws every cell, and then calls the listener twice: first as a button
 * click, then as a selection.
 */
package com.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.Model.SecondaryTab;
import com.app.artistradio.R;

import java.util.List;

/**
 * Horizontal strip of tabs (icon and name). A tap selects that tab alone and tells the listener.
 */
public class SecondaryTabAdapter extends RecyclerView.Adapter<SecondaryTabAdapter.TabViewHolder> {

    /**
     * Each tap calls both methods in this order.
     */
    public interface Listener {
        void onSecTabButtonClicked(SecondaryTab secondaryTab);

        void onSecTabSelected(SecondaryTab secondaryTab);
    }

    private Activity activity;
    private List<SecondaryTab> tabs;
    private Listener listener;

    public SecondaryTabAdapter(Activity activity, List<SecondaryTab> tabs, Listener listener) {
        this.activity = activity;
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(activity).inflate(
                R.layout.row_secondary_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        SecondaryTab tab = tabs.get(position);
        holder.icon.setImageResource(tab.getIcon());
        holder.name.setText(tab.getName());
        // The ARGB colour has partial alpha, so the highlight is a translucent tint over the row.
        holder.itemView.setBackgroundColor(tab.isSelected() ? Color.parseColor("#33E91E63") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            for (SecondaryTab other : tabs) {
                // Identity comparison leaves exactly the tapped tab selected, even when two tabs
                // share a name.
                other.setSelected(other == tab);
            }
            // Redraws all rows, since the previously selected one also needs its background
            // cleared.
            notifyDataSetChanged();
            listener.onSecTabButtonClicked(tab);
            listener.onSecTabSelected(tab);
        });
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        TabViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.tab_icon);
            name = view.findViewById(R.id.tab_name);
        }
    }
}
