/*
 * Binds the toolbar layout. mapBindings fills two slots from the inflated tree: the root
 * AppBarLayout and the toolbar, which the base class receives through its constructor. With no
 * expressions to evaluate, the dirty flag only tracks the first binding pass: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports it in between.
 */
package com.sellalin.rcar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;

/**
 * Generated binding with no expressions and no variables: the only dirty bit (0x1) is the initial
 * full invalidation.
 */
public class ToolbarLayoutBindingBindingImpl extends ToolbarLayoutBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0; the toolbar, referenced only by id, takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;

    /**
     * All bits set until invalidateAll narrows the flag to 0x1 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ToolbarLayoutBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 2 is one more than the highest slot, which is 1 for the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so that the view's tag is free
        // again.
        this.mboundView0.setTag(null);
        // Keeps this binding on the root view, so a later bind or getBinding on that view returns
        // this object.
        setRootTag(root);
        // Marks the first pass as pending; hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since 0 was passed as the field count, so no change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass here; it ends the pending state that
            // invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
