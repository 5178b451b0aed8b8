/*
 * Fills the home screen grid with tiles, each showing a name and an icon and running its own
 * action when tapped. A tile flagged as loading shows an overlay and ignores taps. The life
 * certificate tile can also be greyed, depending on three values read from SecurePref at bind
 * time: the faceprint flag, a stored face path and the life status. Because these are read during
 * each bind, the grey changes only when the adapter rebinds that tile.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.HomeItem;
import com.sellalin.rcar.util.SecurePref;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    ArrayList<HomeItem> items;
    /**
     * Used to compare tile names with a string resource and to resolve the grey colour.
     */
    Context context;

    public HomeAdapter(Context context, ArrayList<HomeItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeItem item = items.get(position);
        ViewHolder viewholder = ((ViewHolder) holder);

        viewholder.name.setText(item.getName());
        viewholder.img.setImageResource(item.getResId());
        // A recycled row may carry the grey filter of a life certificate tile.
        viewholder.img.setColorFilter(null);

        // A loading tile returns early with no click listener, so tapping it does nothing.
        if (item.isLoading()){
            viewholder.loadingLayout.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled holder from running the action of the tile it
            // showed before.
            viewholder.itemView.setOnClickListener(null);
            return;
        }
        else {
            viewholder.loadingLayout.setVisibility(View.GONE);
            // Only the life certificate tile, and only with "faceprint" on, may be greyed.
            if (item.getName().equals(this.context.getString(R.string.life_certificate)) && SecurePref.getInstance().getBoolean("faceprint")){
                // The empty default stands for no stored path, which keeps the tile in its normal
                // colour.
                String currentPathNirId = SecurePref.getInstance().getString("facePath", "");
                // Grey needs both a status other than "CVI" and a non-empty path. For example,
                // status "CVI" leaves the icon in colour even when a path is stored.
                if (!SecurePref.getInstance().getString("life", "").equals("CVI") && !currentPathNirId.isEmpty()){
                    viewholder.img.setColorFilter(ContextCompat.getColor(context, R.color.gris_hint));
                }
                else {
                    viewholder.img.setColorFilter(null);
                }
            }
        }

        // Each bind installs a new lambda that captures this tile, so clicks follow the item now
        // shown, and a greyed tile stays clickable because the grey only affects the icon.
        viewholder.itemView.setOnClickListener((View v ) -> {
            item.runOnClick();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        View loadingLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.home_item_name);
            img = itemView.findViewById(R.id.home_item_img);
            loadingLayout = itemView.findViewById(R.id.loading_layout);
        }
    }
}
