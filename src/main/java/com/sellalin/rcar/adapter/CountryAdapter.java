/*
 * Feeds a list of countries to a spinner-style widget and shows each country's French name. The
 * closed view is built in code as a padded, black, 14sp TextView. Dropdown rows are inflated from
 * spinner_item. Both read the same list that the adapter was given.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.CountryDto;
import com.sellalin.rcar.util.Utils;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<CountryDto> {

    private Context context;
    private ArrayList<CountryDto> values;

    public CountryAdapter(Context context, int resource, ArrayList<CountryDto> values) {
        super(context, resource, values);
        this.context = context;
        this.values = values;
    }

    /**
     * Reads the field instead of the superclass storage, and both point at the list passed to the
     * constructor.
     */
    public int getCount(){
        return values.size();
    }

    public CountryDto getItem(int position){
        return values.get(position);
    }

    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and convertView is ignored, so no view is reused.
        TextView label = new TextView(context);
        // The 10 dp padding is converted to pixels for the screen through Utils.dpToPx.
        int padding = Utils.dpToPx(10, context.getResources());
        label.setPadding(padding, padding, padding, padding);
        label.setTextColor(Color.BLACK);

        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setText(this.values.get(position).getNameFr());

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the layout params of spinner_item's root are not
        // applied.
        View current = View.inflate(parent.getContext(), R.layout.spinner_item,null);
        TextView tv = current.findViewById(R.id.spinner_item_text);
        tv.setText(this.values.get(position).getNameFr());
        return current;
    }
}
