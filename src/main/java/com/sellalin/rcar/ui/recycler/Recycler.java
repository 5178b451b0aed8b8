/*
 * Wraps a RecyclerView together with progress, error and no-data views inflated from
 * R.layout.recycler. showLoading, showData and showError each leave exactly one of these four
 * visible. XML attributes read at construction pick a horizontal or vertical linear layout or a
 * grid, along with the spacing. setAdapter attaches an adapter and calls showData, which chooses
 * between the list and the no-data view from the item count at that moment.
 */
package com.sellalin.rcar.ui.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ui.recycler.decorators.SpacingItemDecorator;

public class Recycler extends FrameLayout {

    private float _spacing;
    private float _spacingVertical;
    private float _spacingHorizontal;
    private int _recycler_layout;
    private boolean _isHorizontal;
    private RecyclerView _recycler;
    private View _progress;
    private View _errorView;
    private View _noDataView;

    /**
     * Visibility follows the item count only when showData runs, so later adapter changes need
     * another showData call to switch between list and no-data view.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if(_recycler == null)
            return;
        _recycler.setAdapter(adapter);
        showData();
    }

    public Recycler(@NonNull Context context) {
        super(context);
        initialize(null);
    }

    public Recycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public Recycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        // One column unless the span_count attribute gives another value; it is used only for the
        // grid layout.
        int SPAN_COUNT = 1;
        if(attrs != null) {
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Recycler, 0, 0);
            try {
                _recycler_layout = array.getInteger(R.styleable.Recycler_layout, 0);
                // In the switch, 0 is a horizontal list, 1 a vertical list and 2 a grid. When
                // there are no attributes, this line never runs, so layout 0 keeps _isHorizontal
                // false and gives a vertical list.
                _isHorizontal = _recycler_layout == 0;
                _spacing = array.getDimension(R.styleable.Recycler_spacing, 0);
                _spacingVertical = array.getDimension(R.styleable.Recycler_spacing_vertical, 0);
                _spacingHorizontal = array.getDimension(R.styleable.Recycler_spacing_horizontal, 0);
                SPAN_COUNT = array.getInt(R.styleable.Recycler_span_count, SPAN_COUNT);
            }
            catch (Exception ignore) {}
            finally {
                if (array != null)
                    array.recycle();
            }
        }

        // Built in code without attributes, it is a vertical list with no spacing.
        inflate(getContext(), R.layout.recycler, this);
        _recycler = findViewById(R.id.recycler);

        // Unknown layout values leave the recycler without a layout manager
        switch (_recycler_layout)
        {
            // Grids get no spacing decorator here; callers can add one, such as
            // GridSpacingDecorator, through addItemDecorator.
            case 2:
                GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
                _recycler.setLayoutManager(manager);
                break;
            case 0:
            case 1:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(_isHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
                // Only the single _spacing value is used for linear lists, applied along the
                // scroll direction.
                _recycler.addItemDecoration(new SpacingItemDecorator(_spacing, _isHorizontal));
                _recycler.setLayoutManager(linearLayoutManager);
        }

        _progress = findViewById(R.id.progress);
        _noDataView = findViewById(R.id.no_data_available);
        _errorView = findViewById(R.id.error);
    }

    public void showLoading() {
        _recycler.setVisibility(GONE);
        _errorView.setVisibility(GONE);
        _noDataView.setVisibility(GONE);
        _progress.setVisibility(VISIBLE);
    }

    public void showData() {
        _recycler.setVisibility(GONE);
        _errorView.setVisibility(GONE);
        _noDataView.setVisibility(GONE);
        _progress.setVisibility(GONE);
        // No adapter at all is shown the same way as an empty one.
        if(_recycler.getAdapter() != null) {
            if(_recycler.getAdapter().getItemCount() == 0)
                _noDataView.setVisibility(VISIBLE);
            else
                _recycler.setVisibility(VISIBLE);
        }
        else _noDataView.setVisibility(VISIBLE);

    }

    public void showError() {
        _recycler.setVisibility(GONE);
        _errorView.setVisibility(VISIBLE);
        _noDataView.setVisibility(GONE);
        _progress.setVisibility(GONE);
    }

    /**
     * True only after showLoading and before the next call to showData or showError.
     */
    public boolean isLoading() {
        return _progress.getVisibility() == VISIBLE;
    }

    /**
     * Stacks with the spacing decorator that linear layouts already got in initialize.
     */
    public void addItemDecorator(RecyclerView.ItemDecoration itemDecoration) {
        _recycler.addItemDecoration(itemDecoration);
    }
}
