/*
 * Shows one row per contribution record in a RecyclerView by copying five text fields of each
 * record into the inflated cotisation_rc_item layout. Each holder looks up its five TextViews once
 * when it is created. A bind only sets their text from the list, so rows carry no click handling
 * or state of their own.
 */
package com.sellalin.rcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.CotisationRCDto;

import java.util.List;

public class CotisationRCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference and not copied, so changes to the caller's list appear only after the
     * caller notifies the adapter.
     */
    private List<CotisationRCDto> items;

    public CotisationRCAdapter(List<CotisationRCDto> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor throws here on the first layout pass.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CotisationRCDto item = items.get(position);
        ViewHolder viewholder = ((ViewHolder) holder);

        viewholder.annee.setText(item.getAnnee());
        viewholder.cotisationAff.setText(item.getCotisationAffiliation());
        viewholder.salaireRef.setText(item.getSalaireRef());
        viewholder.cotisationValid.setText(item.getCotisationValidation());
        viewholder.pointsAcquis.setText(item.getNbrPointAcquis());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cotisation_rc_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move and does not identify a
        // record.
        return position;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView cotisationAff, salaireRef, cotisationValid, pointsAcquis, annee;

        public ViewHolder(View itemView) {
            super(itemView);
            cotisationAff = itemView.findViewById(R.id.cotisation_aff);
            salaireRef = itemView.findViewById(R.id.salaire_ref);
            cotisationValid = itemView.findViewById(R.id.cotisation_valid);
            pointsAcquis = itemView.findViewById(R.id.points_acquis);
            annee = itemView.findViewById(R.id.cotisation_annee);
        }
    }
}
