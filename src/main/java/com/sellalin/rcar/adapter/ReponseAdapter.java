/*
 * Each bind reads the item at its position, writes the index text and attaches a click listener
 * that starts DownloadDocActivity with that item's document id under the key idDocument. The list
 * and the context are held as given by the caller.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.DownloadDocActivity;
import com.sellalin.rcar.R;
import com.sellalin.rcar.model.RecReponse;

import java.util.ArrayList;

/**
 * One cell per response document of a claim, numbered from 1; a tap downloads and opens it.
 */
public class ReponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Kept by reference, so changes the caller makes to this list appear only after the caller
     * notifies the adapter.
     */
    private ArrayList<RecReponse> items;

    public ReponseAdapter(Context context, ArrayList<RecReponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecReponse item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Adding 1 turns the zero-based position into the shown number: the third cell (position
        // 2) reads 3.
        viewHolder.reponseDoc.setText(String.valueOf(position + 1));

        // The listener captures the item bound here, so a tap opens that document; a later rebind
        // of the holder replaces the listener.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, DownloadDocActivity.class);
            intent.putExtra("idDocument", item.getIdDocument());
            context.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reponse, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow places in the list rather than documents.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView reponseDoc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind reuses the view.
            reponseDoc = itemView.findViewById(R.id.reponse_doc);
        }
    }
}
