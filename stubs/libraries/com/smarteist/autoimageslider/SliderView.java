// Stand-in for the auto-image-slider library's SliderView (com.smarteist.autoimageslider), which
// is not served by the package registry. Written from its caller LandingPageActivity
// (setSliderAdapter, setSliderTransformAnimation, startAutoCycle) and inflated from XML: a
// FrameLayout that shows the adapter's current page and, once auto-cycle is started, moves to
// the next page every few seconds on the main thread (fading it in for FADETRANSFORMATION).
// Cycling pauses while the view is detached from its window.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private static final long CYCLE_DELAY_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showPage(currentPage + 1);
            handler.postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder viewHolder;
    private SliderAnimations animation;
    private int currentPage;
    private boolean autoCycle;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        viewHolder = null;
        removeAllViews();
        showPage(0);
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.animation = animation;
    }

    public void startAutoCycle() {
        autoCycle = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_DELAY_MS);
    }

    void onDataSetChanged() {
        showPage(currentPage);
    }

    private void showPage(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            removeAllViews();
            viewHolder = null;
            currentPage = 0;
            return;
        }
        currentPage = position % count;
        if (viewHolder == null) {
            viewHolder = adapter.onCreateViewHolder(this);
            addView(viewHolder.itemView);
        }
        adapter.bind(viewHolder, currentPage);
        if (animation == SliderAnimations.FADETRANSFORMATION) {
            viewHolder.itemView.setAlpha(0f);
            viewHolder.itemView.animate().alpha(1f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            handler.removeCallbacks(cycle);
            handler.postDelayed(cycle, CYCLE_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
