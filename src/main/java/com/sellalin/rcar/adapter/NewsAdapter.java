/*
 * Lists news items by title and forwards a tap on any row to an optional listener, together with
 * the tapped Actualite. The listener is stored on the adapter and read at click time. It can
 * therefore be set or replaced after binding, and existing rows use it without a rebind.
 */
package com.sellalin.rcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.Actualite;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final List<Actualite> _items;
    private NewsClickListener _newsClickListener;

    public interface NewsClickListener {
        void onNewsClicked(Actualite actualite);
    }

    public NewsAdapter(List<Actualite> items) {
        this._items = items;
    }
    /**
     * Passing null turns off click handling; rows keep a listener that then does nothing.
     */
    public void setNewsClickListener(NewsClickListener listener) {
        this._newsClickListener = listener;
    }
    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, int position) {
        Actualite actualite = _items.get(position);
        holder.newsText.setText(actualite.getTitre());
        // The lambda captures the actualite from this bind, so it reports the item the row showed
        // when it was bound.
        holder.itemView.setOnClickListener(view -> {
            if (_newsClickListener != null) {
                _newsClickListener.onNewsClicked(actualite);
            }
        });
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView newsText;

        ViewHolder(View itemView) {
            super(itemView);
            newsText = itemView.findViewById(R.id.news_text);
        }
    }
}
