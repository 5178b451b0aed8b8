/*
 * Lists payment situations, one card per item, with its year, month, net amount, agency and status
 * as text. Each card has a detail button that opens SituationPDetailActivity and passes the whole
 * PaiementDto to it as the "item" extra. The adapter only reads the list it is given and never
 * changes it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.SituationPDetailActivity;
import com.sellalin.rcar.model.PaiementDto;

import java.util.List;

public class SituationPaiementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PaiementDto> items;
    private Context context;

    public SituationPaiementAdapter(Context context, List<PaiementDto> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PaiementDto item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.annee.setText(item.getAnneeEcheance());
        viewHolder.mois.setText(item.getMoisEcheance());
        viewHolder.montant.setText(item.getMntPaiementNet());
        viewHolder.agence.setText(item.getAgencePaiement());
        viewHolder.situation.setText(item.getStuationPaiement());
        // A new listener is set on each bind and captures this row's item, so a recycled button
        // opens the item now shown, not the one it showed first.
        viewHolder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Open the detail activity when this button is clicked
                Intent i = new Intent(context, SituationPDetailActivity.class);
                // The activity receives the object under the "item" key. PaiementDto must be
                // Serializable or Parcelable for this putExtra call to compile, and the receiving
                // screen has to read the same key.
                i.putExtra("item", item);
                context.startActivity(i);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.situation_paiement_item, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Ids are plain positions, so they are stable only while the list is not reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView annee;
        TextView mois;
        TextView montant;
        TextView situation;
        CardView parent;
        ImageView detailBtn;

        TextView agence;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            annee = itemView.findViewById(R.id.annee_situation_p);
            mois = itemView.findViewById(R.id.mois_situation_p);
            montant = itemView.findViewById(R.id.montant_situation_p);
            agence = itemView.findViewById(R.id.agence_situation_p);
            situation = itemView.findViewById(R.id.situation_paiement);
            parent = itemView.findViewById(R.id.situation_paiement_item_parent);
            detailBtn = itemView.findViewById(R.id.situation_paiement_detail_btn);
        }
    }

}
