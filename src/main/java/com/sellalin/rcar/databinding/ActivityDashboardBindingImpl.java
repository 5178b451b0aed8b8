/*
 * Wires the dashboard's four text views to DashboardViewModel click handlers and runs the nested
 * toolbar and navigation header bindings along with it. No view-model values are shown:
 * executeBindings attaches the listeners on a full pass and then runs the nested bindings. Each
 * listener calls back into _internalCallbackOnClick, which reads mViewModel at click time, so
 * setViewModel only records the model and requests a rebind. The nested bindings report changes
 * through onFieldChange under local ids 0 and 1, which set bits 0x1 and 0x2.
 */
package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.BR;
import com.sellalin.rcar.R;

/**
 * Implements the click Listener so each OnClickListener below calls _internalCallbackOnClick with
 * its own source id.
 */
public class ActivityDashboardBindingImpl extends ActivityDashboardBinding implements com.sellalin.rcar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. Slot 0, the DrawerLayout root, includes the navigation header in slot 7.
        // Slot 1, the CoordinatorLayout, includes the toolbar in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"nav_header_main_binding"},
            new int[] {7},
            new int[] {R.layout.nav_header_main_binding});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_layout_binding"},
            new int[] {6},
            new int[] {R.layout.toolbar_layout_binding});
        // R.id.container has no binding tag, so its view is found by id and given slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    // click callbacks
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;

    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the nested bindings at ids 0 and 1; slot 8
        // becomes container.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.sellalin.rcar.databinding.NavHeaderMainBindingBinding) bindings[7]
            , (com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding) bindings[6]
            );
        // Clears the tags that mapping used, then setRootTag stores this binding on root so bind
        // can find it.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 4);
        // Forces a first full pass so the listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-pass bit and the only one executeBindings tests. It also
                // replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested bindings too, so the same rebind refreshes them.
        incToolbar.invalidateAll();
        incNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either nested binding still has dirty state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        if (incNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes mDirtyFlags non-zero so a rebind runs; no view reads the model, so the
            // pass itself only runs the nested bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to the nested bindings so their LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        incToolbar.setLifecycleOwner(lifecycleOwner);
        incNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the navigation header (bit 0x1) and id 1 is the toolbar (bit 0x2); other ids
        // return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncNavigation((com.sellalin.rcar.databinding.NavHeaderMainBindingBinding) object, fieldId);
            case 1 :
                return onChangeIncToolbar((com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncNavigation(com.sellalin.rcar.databinding.NavHeaderMainBindingBinding IncNavigation, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; other property ids return false.
        // onChangeIncToolbar follows the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncToolbar(com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding IncToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock so changes during binding set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel viewModel = mViewModel;
        // True only after invalidateAll, since no other path sets 0x8. A pass started by
        // setViewModel (0x4) or a nested change (0x1, 0x2) skips the listeners, which are already
        // attached.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
            this.mboundView5.setOnClickListener(mCallback9);
        }
        // Nested bindings run on every pass, whichever bit started it.
        executeBindingsOn(incToolbar);
        executeBindingsOn(incNavigation);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel viewModel = mViewModel;



        // Every case checks the model first, so a click before setViewModel does nothing. Source
        // ids follow the listeners built in the constructor, for example 4 for mboundView5 leading
        // to videosOnClick.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.documentsOnClick();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.videosOnClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.callOnClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.accountOnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incNavigation
        flag 1 (0x2L): incToolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
