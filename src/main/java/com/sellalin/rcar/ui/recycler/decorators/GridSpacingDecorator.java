/*
 * Gives grid cells offsets so the horizontal spacing is split evenly across columns and vertical
 * spacing appears only between rows. Left and right are mirrored in right-to-left layouts. The
 * column is the adapter position modulo the span count, so that count must be positive and must
 * match the grid's span count, with each item taking one span.
 */
package com.sellalin.rcar.ui.recycler.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecorator extends RecyclerView.ItemDecoration {

    private float _spacingHorizontal;
    private float _spacingVertical;
    private int _spanCount;

    public GridSpacingDecorator(float spacingHorizontal, float spacingVertical, int spanCount) {
        _spacingHorizontal = spacingHorizontal;
        _spacingVertical = spacingVertical;
        _spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % _spanCount;
        boolean isLTR = view.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;

        if(isLTR) {
            // With spacing 30 and span 3, column 0 gets left 0 and right 20, column 1 gets 10 and
            // 10, and column 2 gets 20 and 0. Each gap between neighbours adds up to 30, and the
            // outer edges get 0.
            outRect.left = (int) ((float) column * _spacingHorizontal / (float) _spanCount);
            outRect.right = (int) (_spacingHorizontal - (float) (column + 1) * _spacingHorizontal / (float) _spanCount);
        } else {
            outRect.left = (int) (_spacingHorizontal - (float) (column + 1) * _spacingHorizontal / (float) _spanCount);
            outRect.right = (int) ((float) column * _spacingHorizontal / (float) _spanCount);
        }

        // Items in the first row (positions below the span count) get no top offset, so vertical
        // space appears only between rows.
        if(position >= _spanCount) {
            outRect.top = (int) _spacingVertical;
        }
    }
}
