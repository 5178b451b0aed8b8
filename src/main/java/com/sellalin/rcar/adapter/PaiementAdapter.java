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
import com.sellalin.rcar.model.RubriqueDto;

import java.util.List;

/**
 * This class is the Adapter for {@link androidx.recyclerview.widget.RecyclerView} showing payment items.
 * It is an implementation of {@link androidx.recyclerview.widget.RecyclerView.Adapter}
 */
public class PaiementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, so changes made to it elsewhere show up only after a notify
     * call.
     */
    private List<RubriqueDto> items;
    Context context;

    public PaiementAdapter(Context context, List<RubriqueDto> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return items.size();
    }

    /**
     * Method to bind the data to the views as the {@link androidx.recyclerview.widget.RecyclerView}
     * goes through {@link #onCreateViewHolder(ViewGroup, int)} or when we purposely call
     * {@link #notifyDataSetChanged()} for example
     * @param holder {@link RecyclerView.ViewHolder} instance
     * @param position position of the item in the {@link androidx.recyclerview.widget.RecyclerView}
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every row takes the single ViewHolder type created in onCreateViewHolder, so this cast
        // always holds.
        final RubriqueDto item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rubrique.setText(item.getLibRubriquePaie());
        viewHolder.payer.setText(item.getPayer());
        viewHolder.retenir.setText(item.getRetenir());

        //show header at the top of the RecyclerView
        if(position==0) viewHolder.header.setVisibility(View.VISIBLE);
        else viewHolder.header.setVisibility(View.GONE);

        //to make the rows colored differently
        if(position%2==0)
            viewHolder.itemlayout.setBackgroundColor(ContextCompat.getColor(context,R.color.item_bg));
        else viewHolder.itemlayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paiement_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across inserts or removals.
        return position;
    }

    /**
     * Custom {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} class
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView rubrique;
        TextView payer;
        TextView retenir;
        LinearLayout header;
        LinearLayout itemlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rubrique = itemView.findViewById(R.id.paiement_rubrique);
            payer = itemView.findViewById(R.id.paiement_payer);
            retenir = itemView.findViewById(R.id.paiement_retenir);
            header = itemView.findViewById(R.id.paiement_header);
            itemlayout = itemView.findViewById(R.id.paiement_item_layout);
        }
    }
}
