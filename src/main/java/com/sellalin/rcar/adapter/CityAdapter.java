/*
 * Supplies city choices to a spinner or auto-complete field and filters them by name prefix.
 * values is the same list handed to ArrayAdapter, while itemsAll is a copy taken at construction
 * that every filter pass searches. Publishing a result clears and refills the backing list, so
 * getCount and getItem follow the filtered set. The list being refilled is the caller's own list.
 */
package com.sellalin.rcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.model.CityDto;
import com.sellalin.rcar.util.Utils;

import java.util.ArrayList;

public class CityAdapter extends ArrayAdapter<CityDto> {

    /**
     * The same list object as the ArrayAdapter's own, so clear and add in publishResults change
     * what values holds.
     */
    private ArrayList<CityDto> values;
    private Context     context;
    private ArrayList<CityDto> itemsAll;
    private ArrayList<CityDto> suggestions;

    public CityAdapter(Context context, int textViewResourceId,
                       ArrayList<CityDto> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
        // Shallow copy: the list is separate, but the CityDto objects are shared. Filtering never
        // shrinks it, so a null constraint can bring back every city.
        itemsAll = (ArrayList<CityDto>) objects.clone();
        suggestions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public CityDto getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on every call, with 10 dp padding and 14 sp black text;
        // convertView is not reused.
        TextView label = new TextView(context);
        int padding10 = Utils.dpToPx(10, context.getResources());
        label.setPadding(padding10, padding10, padding10, padding10);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setText(values.get(position).getLabel());

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so layout attributes on spinner_item's root element are not
        // applied.
        convertView = inflater.inflate(R.layout.spinner_item, null);

        TextView tv = convertView.findViewById(R.id.spinner_item_text);

        tv.setText(values.get(position).getLabel());


        return convertView;
    }


    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((CityDto) resultValue).getLabel();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each pass: the previous one may still be published on the main thread.
                suggestions = new ArrayList<>();
                for (CityDto city : itemsAll) {
                    if (city.getLabel().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(city);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // Returns results with null values; publishResults then uses itemsAll because the
                // constraint is null.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // No text gives back every city; a text that matches none gives an empty list.
            ArrayList<CityDto> filteredList = constraint != null ? (ArrayList<CityDto>) results.values : itemsAll;
            if (filteredList != null) {
                clear();
                for (CityDto c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

}
