/*
 * Lists SuiviDossierDto records, one row each, showing the receipt date, number, type and
 * situation date. Each row's detail button opens DossierDetailActivity. The click passes the
 * record's number and channel as the extras "ref" and "canal", and the detail screen identifies
 * the record from them. The stored Context starts that activity. Each holder finds its six views
 * once, and a bind refreshes the text and the listener.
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

import com.sellalin.rcar.DossierDetailActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.model.SuiviDossierDto;

import java.util.List;

public class DossierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<SuiviDossierDto> items;
    /**
     * Used only to start the detail activity from a row click.
     */
    private Context context;

    public DossierAdapter(Context context, List<SuiviDossierDto> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SuiviDossierDto item = items.get(position);
        final ViewHolder viewholder = ((ViewHolder) holder);

        viewholder.dateRecu.setText(item.getDateRecu());
        viewholder.ref.setText(item.getNumero());
        viewholder.nature.setText(item.getType());
        // The field named etape shows the record's situation date.
        viewholder.etape.setText(item.getDateSituation());
        // Cleared on every bind, so a recycled row never keeps text from another record.
        viewholder.datePrevis.setText("");

        // Replaced on every bind, so the captured item matches the current position.
        viewholder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DossierDetailActivity.class);
                // Both extras are read back by key, so renaming a key here needs the same change
                // in the detail screen.
                intent.putExtra("ref", item.getNumero());
                intent.putExtra("canal", item.getCanal());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dossier_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView dateRecu, etape, ref, nature, datePrevis;
        ImageView detailBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateRecu = itemView.findViewById(R.id.dossier_date_recu);
            etape = itemView.findViewById(R.id.dossier_etape);
            ref = itemView.findViewById(R.id.dossier_ref);
            nature = itemView.findViewById(R.id.dossier_nature);
            datePrevis = itemView.findViewById(R.id.date_previsionnelle);
            detailBtn = itemView.findViewById(R.id.dossier_detail_btn);
        }
    }
}
