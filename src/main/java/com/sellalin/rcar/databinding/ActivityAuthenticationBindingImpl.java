/*
 * Keeps the authentication screen's views in step with AuthenticationViewModel and sends its
 * clicks back to it. setViewModel and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * through the BindingAdaptersKt adapters. The three LiveData values are observed under local field
 * ids 1, 3 and 4, the nested navigation and toolbar bindings under 0 and 2, and onFieldChange maps
 * each id to its own bit. Click listeners are attached on a full pass and look up the current view
 * model when pressed, so replacing the model needs no listener change.
 */
package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.BR;
import com.sellalin.rcar.R;

/**
 * Implements the click Listener so that each OnClickListener created in the constructor calls
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding implements com.sellalin.rcar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots. Slot 0, the DrawerLayout root, includes the navigation header in
        // slot 8. Slot 1, the CoordinatorLayout, includes the toolbar in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"nav_header_main_binding"},
            new int[] {8},
            new int[] {R.layout.nav_header_main_binding});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_layout_binding"},
            new int[] {7},
            new int[] {R.layout.toolbar_layout_binding});
        // No views are reserved by id alone; all nine slots come from tagged views and the two
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // click callbacks
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;

    public ActivityAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a nine-entry array whose indexes match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4 in onFieldChange; slots 2, 5 and 6
        // become youtubePlayerView, tvFrench and tvArabic.
        super(bindingComponent, root, 5
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.sellalin.rcar.databinding.NavHeaderMainBindingBinding) bindings[8]
            , (com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[2]
            );
        // Clears the tags that mapping used from each bound view; setRootTag then stores this
        // binding on root so bind can find it again.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvArabic.setTag(null);
        this.tvFrench.setTag(null);
        this.youtubePlayerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass so the listeners and every value are bound before the screen is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40 and replaces the all-ones starting value of mDirtyFlags.
                // Every mask tested in executeBindings includes 0x40, so this one bit reloads
                // everything.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings are invalidated as well, so their views refresh on the same rebind.
        incToolbar.invalidateAll();
        incNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has dirty bits or either nested binding still has work
        // to run.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.rcar.ehtiyati.authentication.AuthenticationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.rcar.ehtiyati.authentication.AuthenticationViewModel ViewModel) {
        // The field is set before the bit so the next executeBindings reads the new model. Bit
        // 0x20 reloads the lang switch setup and all three LiveData values, because every
        // view-model mask there contains 0x20.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so LiveData watched by the nested bindings follows the same
        // lifecycle. LiveData registered in executeBindings is only observed while an owner is
        // set.
        super.setLifecycleOwner(lifecycleOwner);
        incToolbar.setLifecycleOwner(lifecycleOwner);
        incNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or to a nested binding. For
        // example, a change to langFrSelected arrives as id 4 and sets bit 0x10. Unknown ids
        // return false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncNavigation((com.sellalin.rcar.databinding.NavHeaderMainBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelLangArSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIncToolbar((com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding) object, fieldId);
            case 3 :
                return onChangeViewModelHomeVideo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLangFrSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncNavigation(com.sellalin.rcar.databinding.NavHeaderMainBindingBinding IncNavigation, int fieldId) {
        // Only a whole-object change (BR._all) dirties this binding; any other property id returns
        // false and schedules nothing. The four handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLangArSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLangArSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncToolbar(com.sellalin.rcar.databinding.ToolbarLayoutBindingBinding IncToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeVideo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHomeVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLangFrSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLangFrSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A change that lands while binding then sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null; with no view model every adapter below gets null and each
        // LiveData registration is dropped.
        java.lang.Boolean viewModelLangArSelectedGet = null;
        com.sellalin.rcar.ehtiyati.authentication.AuthenticationViewModel viewModel = mViewModel;
        java.lang.String viewModelHomeVideoGet = null;
        kotlin.jvm.functions.Function0 viewModelSetupLangSwitch = null;
        java.lang.Boolean viewModelLangFrSelectedGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLangArSelected = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHomeVideo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLangFrSelected = null;

        // 0x7a joins bits 0x2, 0x8, 0x10, 0x20 and 0x40. If only a nested binding changed (bits
        // 0x1 or 0x4), no view-model value is read.
        if ((dirtyFlags & 0x7aL) != 0) {


            // 0x60 means the model was replaced (0x20) or a full pass is running (0x40). The setup
            // function is not LiveData, so only these bits reload it.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::setupLangSwitch
                        viewModelSetupLangSwitch = viewModel.getSetupLangSwitch();
                    }
            }
            // 0x62 adds bit 0x2. A new langArSelected value sets only 0x2, so this mask matches
            // while 0x68 and 0x70 do not, and only tvArabic is rebound.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::langArSelected
                        viewModelLangArSelected = viewModel.getLangArSelected();
                    }
                    // Registers the observer under id 1, moving it to the new LiveData when the
                    // model changed; later value changes come back as bit 0x2.
                    updateLiveDataRegistration(1, viewModelLangArSelected);


                    if (viewModelLangArSelected != null) {
                        // read viewModel::langArSelected.getValue()
                        viewModelLangArSelectedGet = viewModelLangArSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::homeVideo
                        viewModelHomeVideo = viewModel.getHomeVideo();
                    }
                    // Id 3 pairs with bit 0x8 in onChangeViewModelHomeVideo.
                    updateLiveDataRegistration(3, viewModelHomeVideo);


                    if (viewModelHomeVideo != null) {
                        // read viewModel::homeVideo.getValue()
                        viewModelHomeVideoGet = viewModelHomeVideo.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::langFrSelected
                        viewModelLangFrSelected = viewModel.getLangFrSelected();
                    }
                    // Id 4 pairs with bit 0x10 in onChangeViewModelLangFrSelected.
                    updateLiveDataRegistration(4, viewModelLangFrSelected);


                    if (viewModelLangFrSelected != null) {
                        // read viewModel::langFrSelected.getValue()
                        viewModelLangFrSelectedGet = viewModelLangFrSelected.getValue();
                    }
            }
        }
        // Listeners are set only on a full pass. They stay attached across later passes because
        // they read mViewModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback13);
            this.tvArabic.setOnClickListener(mCallback15);
            this.tvFrench.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // setupView receives the model's function as read, which is null when no model is set;
            // the adapter decides how mboundView4 uses it.
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.setupView(this.mboundView4, viewModelSetupLangSwitch);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The selected adapter gets the Boolean as read, which is null before the LiveData
            // holds a value or when no model is set.
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.selected(this.tvArabic, viewModelLangArSelectedGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.selected(this.tvFrench, viewModelLangFrSelectedGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // bindVideo runs only when homeVideo changed, the model changed or a full pass is
            // running, so other updates leave the player alone.
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.bindVideo(this.youtubePlayerView, viewModelHomeVideoGet);
        }
        // Nested bindings run after this binding's own views, so both are current when
        // executeBindings returns.
        executeBindingsOn(incToolbar);
        executeBindingsOn(incNavigation);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.rcar.ehtiyati.authentication.AuthenticationViewModel viewModel = mViewModel;



        // Every case checks the model first, so a click before setViewModel is ignored. sourceId 3
        // is tvArabic (Arabic), 2 is tvFrench (French) and 1 is the image that starts scanQrCode.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.switchLanguage(com.sellalin.rcar.ehtiyati.common.utils.AppLanguage.ARABIC);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.scanQrCode();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.switchLanguage(com.sellalin.rcar.ehtiyati.common.utils.AppLanguage.FRENCH);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incNavigation
        flag 1 (0x2L): viewModel.langArSelected
        flag 2 (0x4L): incToolbar
        flag 3 (0x8L): viewModel.homeVideo
        flag 4 (0x10L): viewModel.langFrSelected
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
