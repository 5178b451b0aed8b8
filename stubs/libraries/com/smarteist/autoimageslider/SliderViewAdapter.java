// Stand-in for the auto-image-slider library's SliderViewAdapter (com.smarteist.autoimageslider),
// which is not served by the package registry. Written from its caller ui/ImageSliderAdapter:
// getCount, onCreateViewHolder, onBindViewHolder, notifyDataSetChanged and the ViewHolder with
// its itemView. SliderView shows one page at a time through it.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private SliderView sliderView;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        if (sliderView != null) {
            sliderView.onDataSetChanged();
        }
    }

    void attach(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder viewHolder, int position) {
        onBindViewHolder((VH) viewHolder, position);
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
