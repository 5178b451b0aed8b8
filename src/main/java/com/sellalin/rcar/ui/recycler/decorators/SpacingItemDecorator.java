/*
 * Adds a fixed gap after every item of a linear list except the last. For horizontal lists the gap
 * goes on the trailing side, which is right in left-to-right layouts and left in right-to-left
 * ones. For vertical lists it goes below each item. Recycler installs this decorator for both of
 * its linear layouts.
 */
package com.sellalin.rcar.ui.recycler.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class SpacingItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * A value in pixels; the fractional part is dropped when it is applied.
     */
    private float _spacing = 0;
    private final boolean _isHorizontal;
    public SpacingItemDecorator(float spacingPixels, boolean isHorizontal) {
        _spacing = spacingPixels;
        _isHorizontal = isHorizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The list must have an adapter; requireNonNull throws NullPointerException otherwise.
        int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
        // The last item gets no offset, so with 3 items the gaps follow positions 0 and 1 only.
        if(position == itemCount-1)
            return;

        boolean isLTR = view.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;

        if(_isHorizontal) {
            if (isLTR)
                outRect.right = (int) _spacing;
            else outRect.left = (int) _spacing;
        }
        else outRect.bottom = (int) _spacing;
    }
}
