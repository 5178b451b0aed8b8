/*
 * Supplies pages to an image slider from a list of SliderItem entries, loading each item's image
 * URL into its ImageView with Glide. The list is held by reference. renewItems swaps the list, and
 * deleteItem and addItem change it in place; each then calls notifyDataSetChanged, so the slider
 * reads getCount again and rebinds its pages.
 */
package com.sellalin.rcar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellalin.rcar.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH> {

    /**
     * The caller's list object itself, not a copy; changes the caller makes to it appear only
     * after a notify call.
     */
    private List<SliderItem> mSliderItems;

    public ImageSliderAdapter(List<SliderItem> sliderDataArrayList) {
        this.mSliderItems = sliderDataArrayList;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * The position must be from 0 to size-1, since List.remove throws IndexOutOfBoundsException
     * outside that range.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout's root is not given layout params from the
        // slider container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item_layout, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        final SliderItem sliderItem = mSliderItems.get(position);
        // fitCenter scales the image to fit fully inside the view while keeping its aspect ratio.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImgURL())
                .fitCenter()
                .into(viewHolder.img);
        viewHolder.itemView.setOnClickListener(view -> {});
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView img;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            // The lookup is done once per holder and reused on every bind.
            img = itemView.findViewById(R.id.img);
        }
    }

}
