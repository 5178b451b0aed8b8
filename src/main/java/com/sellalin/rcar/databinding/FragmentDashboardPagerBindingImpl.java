/*
 * Concrete binding for the dashboard pager layout, whose root view is the pager itself, so it has
 * nothing to observe or update. The constructor maps the single root view, tags the root and marks
 * everything dirty. executeBindings then only clears the dirty flag, and the view model is stored
 * without triggering any rebind.
 */
package com.sellalin.rcar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.BR;

public class FragmentDashboardPagerBindingImpl extends FragmentDashboardPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x2 means a full rebind is pending; the value stays -1 only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentDashboardPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot with no include or id tables, so slot 0 is the root view, which the
        // next constructor casts to the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.sellalin.rcar.ehtiyati.common.utils.NoScrollViewPager) bindings[0]
            );
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.DashboardPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; executeBindings never reads it, so no dirty bit or rebind is
     * needed.
     */
    public void setViewModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.DashboardPagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
