/*
 * Shows the states of one record as a table, where each row shows a formatted start date, a type
 * and a reason. Only the first row shows the header block in its layout. Rows alternate between
 * the item_bg and white backgrounds by position parity, which gives a striped table. Both the
 * header and the background are set in both branches on every bind because holders are recycled.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.EtatDto;
import com.sellalin.rcar.util.Utils;

import java.util.List;

public class DossierDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<EtatDto> items;
    /**
     * Needed to resolve the stripe colours.
     */
    Context context;

    public DossierDetailAdapter(Context context, List<EtatDto> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EtatDto item = items.get(position);
        ViewHolder viewholder = ((ViewHolder) holder);

        // Utils.getDate turns the raw start date into display text.
        viewholder.date.setText(Utils.getDate(item.getDateDebut()));
        viewholder.etat.setText(item.getType());
        viewholder.informations.setText(item.getMotif());

        // The explicit GONE matters because a holder that once showed row 0 can be reused lower
        // down and would otherwise keep its header.
        if (position==0){
            viewholder.header.setVisibility(View.VISIBLE);
        }
        else {
            viewholder.header.setVisibility(View.GONE);
        }

        // Even positions get item_bg and odd ones white. For example, rows 0, 2 and 4 are shaded
        // and rows 1 and 3 are plain.
        if (position%2==0){
            viewholder.itemlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.item_bg));
        }
        else {
            viewholder.itemlayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dossier_detail_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, etat, informations;
        LinearLayout header, itemlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.dossier_date);
            etat = itemView.findViewById(R.id.dossier_etat);
            informations = itemView.findViewById(R.id.dossier_info);
            header = itemView.findViewById(R.id.dossier_header);
            itemlayout = itemView.findViewById(R.id.dossier_item_layout);
        }
    }
}
