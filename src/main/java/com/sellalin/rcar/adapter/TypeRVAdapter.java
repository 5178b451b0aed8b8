/*
 * Feeds a spinner from a list of plain strings, shown as given. The closed spinner uses a TextView
 * built in code. The open drop-down inflates spinner_item for each row. Count and items come from
 * the list passed in, which is the same one given to ArrayAdapter.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sellalin.rcar.R;
import com.sellalin.rcar.util.Utils;

import java.util.ArrayList;

/**
 * Adapter class for a type spinner.
 * It shows the given strings in the spinner.
 */
public class TypeRVAdapter extends ArrayAdapter<String> {
    private Context context;
    private ArrayList<String> values;

    public TypeRVAdapter(Context context, int resource, ArrayList<String> values) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        final int padding = Utils.dpToPx(10, context.getResources());
        label.setPadding(padding, padding , padding, padding);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setText(values.get(position));
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows come from the spinner_item layout, with the string placed in
        // spinner_item_text.
        View view = View.inflate(parent.getContext(),R.layout.spinner_item, null);
        TextView tv = view.findViewById(R.id.spinner_item_text);
        tv.setText(values.get(position));
        return view;
    }
}
