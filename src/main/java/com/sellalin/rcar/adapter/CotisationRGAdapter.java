/*
 * Lists contribution records by year, months, days and amount, and gives each row a detail button
 * that opens SituationCompteDetailActivity for that row's year. The adapter keeps the Context it
 * is given because the click handler built in onBindViewHolder starts the activity from it.
 * onCreateViewHolder inflates from the parent's context instead. Holders resolve their views once,
 * and a bind fills the text and replaces the listener.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.SituationCompteDetailActivity;
import com.sellalin.rcar.model.CotisationRGDto;

import java.util.List;

public class CotisationRGAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<CotisationRGDto> items;
    /**
     * Kept for the click handler, so it must stay usable for as long as rows can be tapped.
     */
    Context context;

    public CotisationRGAdapter(Context context, List<CotisationRGDto> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture this row's record.
        final CotisationRGDto item = items.get(position);
        ViewHolder viewholder = ((ViewHolder) holder);

        viewholder.annee.setText(item.getAnnee());
        viewholder.mois.setText(item.getMois());
        viewholder.jours.setText(item.getJours());
        viewholder.cotisation.setText(item.getCotisation());

        // A new listener replaces the one left by a recycled row, so a tap uses the record that
        // was bound last.
        viewholder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SituationCompteDetailActivity.class);
                // Only the year is passed, under the key "annee", so the detail screen must read
                // that same key.
                intent.putExtra("annee", item.getAnnee());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cotisation_rg_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mois, jours, cotisation, annee;
        ImageView detailBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mois = itemView.findViewById(R.id.rg_mois);
            jours = itemView.findViewById(R.id.rg_jours);
            cotisation = itemView.findViewById(R.id.rg_cotisation);
            annee = itemView.findViewById(R.id.rg_annee);
            detailBtn = itemView.findViewById(R.id.rg_detail_btn);
        }
    }
}
