/*
 * Binds a list of Actualite news items to cards with a title and an optional image, and opens
 * ActualiteDetailActivity when a card is tapped. The tapped item is handed over through the
 * NewsManager singleton instead of intent extras, so it is set just before the activity starts.
 * Images load through Picasso.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.ActualiteDetailActivity;
import com.sellalin.rcar.NewsManager;
import com.sellalin.rcar.R;
import com.sellalin.rcar.model.Actualite;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActualiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Actualite> items;
    Context context;

    public ActualiteAdapter(Context context, List<Actualite> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Actualite item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getTitre());
        // Visibility is set in both branches because holders are recycled: a card that once showed
        // an image must hide it again for an item without one.
        if (item.getImg() != null) {
            // A path containing "http" is taken as a full URL. Any other value is treated as
            // relative and prefixed with the fixed site base; for example, "img/a.jpg" becomes
            // that base followed by "img/a.jpg".
            if (item.getImg().contains("http")) {
                setImage(viewHolder.imageView, item.getImg());
            } else {
                setImage(viewHolder.imageView, "https://www.portal.example/" + item.getImg());
            }

            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }

        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActualiteDetailActivity.class);
                NewsManager.getInstance().setCurrentNews(item);
                context.startActivity(intent);
            }
        });
    }

    private void setImage(ImageView imageView, String url) {

        try {

            // Load errors show the placeholder drawable. Exceptions thrown while starting the load
            // are swallowed, leaving the view unchanged.
            Picasso.with(context)
                    .load(url)
                    .error(R.drawable.placeholder)
                    .into(imageView);
        } catch (Exception e) {

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        View view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.actualite_item_layout, viewGroup, false);

        return new ViewHolder(view);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView title;
        ImageView imageView;

        public ViewHolder(View itemVIew) {
            super(itemVIew);
            title = itemVIew.findViewById(R.id.actualite_title);
            parent = itemVIew.findViewById(R.id.actualite_item_holder);
            imageView = itemVIew.findViewById(R.id.actualite_img);
        }
    }
}
