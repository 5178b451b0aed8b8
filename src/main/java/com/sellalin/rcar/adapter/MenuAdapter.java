/*
 * Supplies the rows of a drawer list from DrawerItem objects. It uses the convertView and tag
 * pattern, so each inflated row keeps a holder with its name, subtitle and icon views. Every call
 * to getView resets each property it changes, including padding and subtitle visibility, because
 * rows are reused for other items.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.DrawerItem;
import com.sellalin.rcar.util.Utils;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    ArrayList<DrawerItem> items;
    Context context;

    public MenuAdapter(Context context, ArrayList<DrawerItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart and callers must rely on the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = (DrawerItem) getItem(position);
        ViewHolder holder;

        // Only a new row is inflated and tagged with a holder. A reused row gets its holder back
        // from the tag, which skips the findViewById lookups.
        if (convertView == null){
            convertView = View.inflate(parent.getContext(), R.layout.menu_item_layout,null);
            holder= new ViewHolder();
            holder.name = convertView.findViewById(R.id.menu_item_name);
            holder.subname = convertView.findViewById(R.id.menu_item_subname);
            holder.img = convertView.findViewById(R.id.menu_item_img);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(item.getName());
        holder.img.setImageResource(item.getResId());

        // The legal notice entry is found by comparing labels from the same string resource, and
        // its icon gets 4 dp of padding.
        if (item.getName().equals(this.context.getString(R.string.mentions_legales))){
            int padding = Utils.dpToPx(4, context.getResources());
            holder.img.setPadding(padding, padding, padding, padding);
        }
        else {
            // Reset for every other row, since a reused view may still carry the padding of the
            // legal notice row.
            holder.img.setPadding(0,0,0,0);
        }

        // A null subtitle hides the line, while an empty string still shows it, blank.
        if (item.getSubname()!= null){
            holder.subname.setText(item.getSubname());
            holder.subname.setVisibility(View.VISIBLE);
        }
        else {
            holder.subname.setVisibility(View.GONE);
        }

        return  convertView;
    }

    private class ViewHolder{
        TextView name;
        TextView subname;
        ImageView img;
    }
}
