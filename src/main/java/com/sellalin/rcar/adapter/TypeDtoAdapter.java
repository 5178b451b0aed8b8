/*
 * Feeds a spinner from a list of TypeDemandeDto, showing each item's libelle. The closed spinner
 * uses a TextView built in code. The open drop-down inflates spinner_item for each row. Count and
 * items are read from the same list that is passed to ArrayAdapter.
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
import com.sellalin.rcar.model.TypeDemandeDto;
import com.sellalin.rcar.util.Utils;

import java.util.ArrayList;

/**
 * Adapter class for a type spinner.
 * It shows the different types with their libelle fields
 */
public class TypeDtoAdapter extends ArrayAdapter<TypeDemandeDto> {
    private Context context;
    private ArrayList<TypeDemandeDto> values;

    public TypeDtoAdapter(Context context, int resource, ArrayList<TypeDemandeDto> values) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public TypeDemandeDto getItem(int position) {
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
        label.setText(values.get(position).getLibelle());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each drop-down row is inflated afresh from spinner_item, and its spinner_item_text view
        // gets the libelle.
        View view = View.inflate(parent.getContext(),R.layout.spinner_item, null);
        TextView tv = view.findViewById(R.id.spinner_item_text);
        tv.setText(values.get(position).getLibelle());
        return view;
    }
}
