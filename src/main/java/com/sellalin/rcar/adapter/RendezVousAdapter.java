/*
 * Shows a list of selectable time slots, of which only one can be picked by tapping it. Each
 * slot's look comes from the selected flag on its Hour object, so the flag in the list, not the
 * view, holds the state. A tap clears the flag on the slot remembered in _selectedIndex, sets it
 * on the tapped slot, and asks for both rows to be redrawn. ViewHolder turns the flag into a card
 * style.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.Hour;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Adapter class for the available hours
 */
public class RendezVousAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at -1, so the first tap has no previous slot to clear; after that it is the position
     * of the last tapped slot.
     */
    private int _selectedIndex = -1; //That always keeps pointed at the selected item

    ArrayList<Hour> items;
    Context context;

    public RendezVousAdapter(Context context, ArrayList<Hour> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Hour hour = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every bind sets both the text and the style from the item, so a recycled view never
        // keeps another slot's look.
        viewHolder.setTime(hour.getHour());
        viewHolder.setSelected(hour.isSelected());

        // The position is captured when the row is bound, so a tap selects the slot this row
        // showed at that bind.
        viewHolder.itemView.setOnClickListener(v -> {
            int tempSelectedIndex = _selectedIndex;
            _selectedIndex = position;

            //Refresh and deselect the old item
            if (tempSelectedIndex >= 0) {
                notifyItemChanged(tempSelectedIndex);
                items.get(tempSelectedIndex).setSelected(false);
            }
            items.get(_selectedIndex).setSelected(true);
            notifyItemChanged(_selectedIndex);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hour_item_layout, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView _timeTxt;
        private final MaterialCardView _hourItemCard;

        /**
         * Set the text for {@code _timeTxt}
         */
        public void setTime(String time) {
            _timeTxt.setText(time);
        }

        /**
         * Change the style of the {@code _hourItemCard} and {@code _timeTxt} based on the value of {@code selected}
         * @param selected true to select the {@code _hourItemCard}, false otherwise.
         */
        public void setSelected(boolean selected) {
            // Selected cards are flat, with the primary colour and white text. Unselected cards
            // are white, raised to elevation 8, with primary-coloured text.
            Resources r = itemView.getContext().getResources();
            float px = 1 * r.getDisplayMetrics().density;
            if (selected) {
                _hourItemCard.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                _hourItemCard.setCardElevation(0);
                _timeTxt.setTextColor(Color.WHITE);
            } else {
                _hourItemCard.setCardBackgroundColor(Color.WHITE);
                _hourItemCard.setCardElevation(8);
                _timeTxt.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
            }
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _hourItemCard = itemView.findViewById(R.id.hour_item_card);
            _timeTxt = itemView.findViewById(R.id.hour_item_value);
        }
    }
}
