/*
 * Binds a missing-document popup screen to a MissingDocumentViewModel. Three LiveData values are
 * observed: the loading flag, the current Popup and the current position text. Each change sets a
 * bit in a dirty mask, and executeBindings consumes that mask to refresh only the views tied to
 * the dirty values. The Popup supplies the title, the description, the info state and up to three
 * actions, each with an icon, a label and a row shown by action count; loading switches a progress
 * bar against a content area. Four click listeners are built once in the constructor, attached on
 * the first full bind, and routed by id into _internalCallbackOnClick, which reads the current
 * Popup at click time and calls the view model.
 */
package com.sellalin.rcar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.sellalin.rcar.ehtiyati.authentication.model.Actions;
import com.sellalin.rcar.ehtiyati.authentication.model.Popup;
import com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt;
import com.sellalin.rcar.ehtiyati.dashboard.missing_document.MissingDocumentViewModel;
import com.sellalin.rcar.generated.callback.OnClickListener;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements OnClickListener.Listener so that each of the four OnClickListener instances built in
 * the constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class FragmentMissingDocumentBindingImpl extends FragmentMissingDocumentBinding implements OnClickListener.Listener {

    /**
     * Included layouts and id-only views are both null here, so every entry of the view array
     * comes from the layout itself through mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits are 0x1 loading, 0x2 popup data, 0x4 popup position, 0x8 view model, and 0x10
     * full invalidation, which also attaches the click listeners; 0x1f covers all five. The mask
     * starts at -1 (every bit) until the constructor's invalidateAll sets it to 0x10, and 0x10
     * still matches every mask tested in executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final AppCompatTextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final AppCompatTextView mboundView16;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Card whose click goes through callback id 1 and passes the popup's textToListen to
     * listenOnClick.
     */
    @NonNull
    private final MaterialCardView mboundView3;
    /**
     * Shown or gone from the raw loading value.
     */
    @NonNull
    private final ProgressBar mboundView6;
    /**
     * Shown or made invisible from the negated loading value, so this area keeps its space while
     * the progress bar shows.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Row for the first action (index 0); it is visible only when actionCount is at least 1, and
     * its clicks go through callback id 2.
     */
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;
    // listeners
    private final View.OnClickListener mCallback17;
    /**
     * Callback ids are: mCallback17 is 1 (card), mCallback18 is 2 (action 0 row), mCallback19 is 3
     * (action 1 row), mCallback20 is 4 (action 2 row). The number in a field name is not the id
     * passed to the listener.
     */
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback18;

    /**
     * mapBindings walks root and returns an array of 17 views, indexes 0 to 16, which the private
     * constructor unpacks by index.
     */
    public FragmentMissingDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of observed local fields, and it matches registration
     * ids 0, 1 and 2 used in executeBindings; bindings[5] and bindings[4] go to the superclass as
     * its two named text views.
     */
    private FragmentMissingDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view to this binding so the binding can be found from that view.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 2);
        // Sets the full-invalidation bit and schedules the first bind; the views stay empty until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than ORing into it, because 0x10 alone reaches every branch in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still owed, even a single LiveData bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        if (com.sellalin.rcar.BR.viewModel == variableId) {
            setViewModel((MissingDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MissingDocumentViewModel ViewModel) {
        // Bit 0x8 falls inside all three read masks (0x19, 0x1a, 0x1c), so every LiveData is
        // re-read and re-registered from the new view model. With null, each registration gets
        // null and every bound value falls back to null, false or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.sellalin.rcar.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 is loading, 1
        // is popup data, 2 is popup position. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPopupData((MutableLiveData<Popup>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPopupPosition((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change (BR._all) sets this observable's bit and returns true; any
        // other field id returns false and leaves the mask alone.
        if (fieldId == com.sellalin.rcar.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPopupData(MutableLiveData<Popup> ViewModelCurrentPopupData, int fieldId) {
        // Same rule as loading, setting bit 0x2.
        if (fieldId == com.sellalin.rcar.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPopupPosition(MutableLiveData<String> ViewModelCurrentPopupPosition, int fieldId) {
        // Same rule as loading, setting bit 0x4.
        if (fieldId == com.sellalin.rcar.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while the
            // views are being set marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0. These defaults are what get bound when the view
        // model, a LiveData or the Popup is null.
        String viewModelCurrentPopupPositionGetValue = null;
        MutableLiveData<Popup> viewModelCurrentPopupData = null;
        MutableLiveData<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingGetValue = null;
        boolean viewModelCurrentPopupDataIsInfo = false;
        Popup viewModelCurrentPopupDataGetValue = null;
        MutableLiveData<String> viewModelCurrentPopupPosition = null;
        Actions viewModelCurrentPopupDataAction1 = null;
        String viewModelCurrentPopupDataAction0LibAction = null;
        String viewModelCurrentPopupDataAction1LibAction = null;
        MissingDocumentViewModel viewModel = mViewModel;
        String viewModelCurrentPopupDataDescription = null;
        int viewModelCurrentPopupDataAction1Icon = 0;
        Actions viewModelCurrentPopupDataAction0 = null;
        String viewModelCurrentPopupDataAction2LibAction = null;
        int viewModelCurrentPopupDataAction2Icon = 0;
        String viewModelCurrentPopupDataTitle = null;
        int viewModelCurrentPopupDataActionCount = 0;
        boolean viewModelCurrentPopupDataHasDescription = false;
        boolean viewModelLoadingGetValueNot = false;
        boolean viewModelCurrentPopupDataActionCount1 = false;
        boolean viewModelCurrentPopupDataActionCount2 = false;
        boolean viewModelCurrentPopupDataActionCount3 = false;
        Actions viewModelCurrentPopupDataAction2 = null;
        int viewModelCurrentPopupDataAction0Icon = 0;

        // 0x1f is the union of all five bits; the reads below run only when at least one of them
        // is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is loading (0x1), view model (0x8) and full (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelLoading = viewModel.getLoading();
                }
                // Registers id 0 against the current loading LiveData so later changes reach
                // onFieldChange; this call runs even when the LiveData is null.
                updateLiveDataRegistration(0, viewModelLoading);


                // safeUnbox below turns a null value into false, so with no loading value the
                // negated flag is true.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read !viewModel.loading.getValue()
                viewModelLoadingGetValueNot = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // 0x1a is popup data (0x2), view model and full.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentPopupData()
                    viewModelCurrentPopupData = viewModel.getCurrentPopupData();
                }
                // Registration id 1 is the popup LiveData.
                updateLiveDataRegistration(1, viewModelCurrentPopupData);


                if (viewModelCurrentPopupData != null) {
                    // read viewModel.currentPopupData.getValue()
                    viewModelCurrentPopupDataGetValue = viewModelCurrentPopupData.getValue();
                }


                // With no Popup, actionCount stays 0 and all three actions stay null. Every action
                // row is then hidden, and its text and icon fall back to null and 0.
                if (viewModelCurrentPopupDataGetValue != null) {
                    // read viewModel.currentPopupData.getValue().description
                    viewModelCurrentPopupDataDescription = viewModelCurrentPopupDataGetValue.getDescription();
                    // read viewModel.currentPopupData.getValue().getAction(2)
                    viewModelCurrentPopupDataAction2 = viewModelCurrentPopupDataGetValue.getAction(2);
                    // read viewModel.currentPopupData.getValue().hasDescription()
                    viewModelCurrentPopupDataHasDescription = viewModelCurrentPopupDataGetValue.hasDescription();
                    // read viewModel.currentPopupData.getValue().getAction(1)
                    viewModelCurrentPopupDataAction1 = viewModelCurrentPopupDataGetValue.getAction(1);
                    // read viewModel.currentPopupData.getValue().title
                    viewModelCurrentPopupDataTitle = viewModelCurrentPopupDataGetValue.getTitle();
                    // read viewModel.currentPopupData.getValue().isInfo()
                    viewModelCurrentPopupDataIsInfo = viewModelCurrentPopupDataGetValue.isInfo();
                    // read viewModel.currentPopupData.getValue().actionCount()
                    viewModelCurrentPopupDataActionCount = viewModelCurrentPopupDataGetValue.actionCount();
                    // read viewModel.currentPopupData.getValue().getAction(0)
                    viewModelCurrentPopupDataAction0 = viewModelCurrentPopupDataGetValue.getAction(0);
                }

                // read viewModel.currentPopupData.getValue().actionCount() >= 1
                viewModelCurrentPopupDataActionCount1 = ((viewModelCurrentPopupDataActionCount) >= (1));
                // read viewModel.currentPopupData.getValue().actionCount() >= 3
                viewModelCurrentPopupDataActionCount3 = ((viewModelCurrentPopupDataActionCount) >= (3));
                // read viewModel.currentPopupData.getValue().actionCount() >= 2
                viewModelCurrentPopupDataActionCount2 = ((viewModelCurrentPopupDataActionCount) >= (2));
                // Each action's label and icon are read only if the action is non-null. For
                // example, with actionCount 2 and getAction(2) null, rows 0 and 1 get their
                // values, while row 2 keeps null text and icon 0 and is hidden because 2 >= 3 is
                // false.
                if (viewModelCurrentPopupDataAction0 != null) {
                    // read viewModel.currentPopupData.getValue().getAction(0).libAction
                    viewModelCurrentPopupDataAction0LibAction = viewModelCurrentPopupDataAction0.getLibAction();
                    // read viewModel.currentPopupData.getValue().getAction(0).icon
                    viewModelCurrentPopupDataAction0Icon = viewModelCurrentPopupDataAction0.getIcon();
                }
                if (viewModelCurrentPopupDataAction1 != null) {
                    // read viewModel.currentPopupData.getValue().getAction(1).libAction
                    viewModelCurrentPopupDataAction1LibAction = viewModelCurrentPopupDataAction1.getLibAction();
                    // read viewModel.currentPopupData.getValue().getAction(1).icon
                    viewModelCurrentPopupDataAction1Icon = viewModelCurrentPopupDataAction1.getIcon();
                }
                if (viewModelCurrentPopupDataAction2 != null) {
                    // read viewModel.currentPopupData.getValue().getAction(2).libAction
                    viewModelCurrentPopupDataAction2LibAction = viewModelCurrentPopupDataAction2.getLibAction();
                    // read viewModel.currentPopupData.getValue().getAction(2).icon
                    viewModelCurrentPopupDataAction2Icon = viewModelCurrentPopupDataAction2.getIcon();
                }
            }
            // 0x1c is popup position (0x4), view model and full; this LiveData uses registration
            // id 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentPopupPosition()
                    viewModelCurrentPopupPosition = viewModel.getCurrentPopupPosition();
                }
                updateLiveDataRegistration(2, viewModelCurrentPopupPosition);


                if (viewModelCurrentPopupPosition != null) {
                    // read viewModel.currentPopupPosition.getValue()
                    viewModelCurrentPopupPositionGetValue = viewModelCurrentPopupPosition.getValue();
                }
            }
        }
        // Each view-setting block tests the same mask as its read block, so only views tied to a
        // dirty value are touched.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentPopupPositionGetValue);
        }
        // The action rows are nested by count: mboundView8 needs actionCount >= 1, mboundView11
        // needs >= 2, and mboundView14 needs >= 3. For example, actionCount 1 shows only
        // mboundView8.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelCurrentPopupDataAction0LibAction);
            BindingAdaptersKt.visibleOrGone(this.mboundView11, viewModelCurrentPopupDataActionCount2);
            this.mboundView12.setImageResource(viewModelCurrentPopupDataAction1Icon);
            TextViewBindingAdapter.setText(this.mboundView13, viewModelCurrentPopupDataAction1LibAction);
            BindingAdaptersKt.visibleOrGone(this.mboundView14, viewModelCurrentPopupDataActionCount3);
            this.mboundView15.setImageResource(viewModelCurrentPopupDataAction2Icon);
            TextViewBindingAdapter.setText(this.mboundView16, viewModelCurrentPopupDataAction2LibAction);
            // The selected state of this image mirrors isInfo() of the current Popup, and is false
            // when there is no Popup.
            this.mboundView2.setSelected(viewModelCurrentPopupDataIsInfo);
            BindingAdaptersKt.visibleOrGone(this.mboundView8, viewModelCurrentPopupDataActionCount1);
            this.mboundView9.setImageResource(viewModelCurrentPopupDataAction0Icon);
            // Title and description are both set through textHtml; the description view is also
            // shown or gone by hasDescription().
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.textHtml(this.tvDescription, viewModelCurrentPopupDataDescription);

            BindingAdaptersKt.visibleOrGone(this.tvDescription, viewModelCurrentPopupDataHasDescription);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.textHtml(this.tvTitle, viewModelCurrentPopupDataTitle);
        }
        // Listeners are attached only on full invalidation, not on data changes, because the
        // callback objects never change and read the Popup when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView11.setOnClickListener(mCallback19);
            this.mboundView14.setOnClickListener(mCallback20);
            this.mboundView3.setOnClickListener(mCallback17);
            this.mboundView8.setOnClickListener(mCallback18);
        }
        // The two loading views get opposite values: loading true shows the progress bar and makes
        // mboundView7 invisible. A null value gives the progress bar null and mboundView7 true.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdaptersKt.visibleOrGone(this.mboundView6, viewModelLoadingGetValue);
            BindingAdaptersKt.visibleOrInvisible(this.mboundView7, viewModelLoadingGetValueNot);
        }
    }

    /**
     * Handles the four click listeners by source id. Each case reads the view model and the
     * current Popup at click time, and does nothing if any link in that chain is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Id 1 (card) sends the popup's textToListen to listenOnClick.
            case 1: {
                // viewModel
                MissingDocumentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.currentPopupData
                    MutableLiveData<Popup> viewModelCurrentPopupData = viewModel.getCurrentPopupData();
                    if (viewModelCurrentPopupData != null) {
                        // viewModel.currentPopupData.getValue()
                        Popup viewModelCurrentPopupDataGetValue = viewModelCurrentPopupData.getValue();
                        if (viewModelCurrentPopupDataGetValue != null) {
                            // viewModel.listenOnClick(viewModel.currentPopupData.getValue().textToListen)
                            viewModel.listenOnClick(viewModelCurrentPopupDataGetValue.getTextToListen());
                        }
                    }
                }
                break;
            }
            // Id 3 (second action row) sends the idAction of getAction(1) to acionOnClick.
            case 3: {
                // viewModel
                MissingDocumentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.currentPopupData
                    MutableLiveData<Popup> viewModelCurrentPopupData = viewModel.getCurrentPopupData();
                    if (viewModelCurrentPopupData != null) {
                        // viewModel.currentPopupData.getValue()
                        Popup viewModelCurrentPopupDataGetValue = viewModelCurrentPopupData.getValue();
                        if (viewModelCurrentPopupDataGetValue != null) {
                            // viewModel.currentPopupData.getValue().getAction(1)
                            Actions viewModelCurrentPopupDataGetValueGetAction1 = viewModelCurrentPopupDataGetValue.getAction(1);
                            if (viewModelCurrentPopupDataGetValueGetAction1 != null) {
                                // viewModel.acionOnClick(viewModel.currentPopupData.getValue().getAction(1).idAction)
                                viewModel.acionOnClick(viewModelCurrentPopupDataGetValueGetAction1.getIdAction());
                            }
                        }
                    }
                }
                break;
            }
            // Id 4 (third action row) does the same with getAction(2).
            case 4: {
                // viewModel
                MissingDocumentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.currentPopupData
                    MutableLiveData<Popup> viewModelCurrentPopupData = viewModel.getCurrentPopupData();
                    if (viewModelCurrentPopupData != null) {
                        // viewModel.currentPopupData.getValue()
                        Popup viewModelCurrentPopupDataGetValue = viewModelCurrentPopupData.getValue();
                        if (viewModelCurrentPopupDataGetValue != null) {
                            // viewModel.currentPopupData.getValue().getAction(2)
                            Actions viewModelCurrentPopupDataGetValueGetAction2 = viewModelCurrentPopupDataGetValue.getAction(2);
                            if (viewModelCurrentPopupDataGetValueGetAction2 != null) {
                                // viewModel.acionOnClick(viewModel.currentPopupData.getValue().getAction(2).idAction)
                                viewModel.acionOnClick(viewModelCurrentPopupDataGetValueGetAction2.getIdAction());
                            }
                        }
                    }
                }
                break;
            }
            // Id 2 (first action row) uses getAction(0). It is the last case, so it has no break.
            case 2: {
                // viewModel
                MissingDocumentViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.currentPopupData
                    MutableLiveData<Popup> viewModelCurrentPopupData = viewModel.getCurrentPopupData();
                    if (viewModelCurrentPopupData != null) {
                        // viewModel.currentPopupData.getValue()
                        Popup viewModelCurrentPopupDataGetValue = viewModelCurrentPopupData.getValue();
                        if (viewModelCurrentPopupDataGetValue != null) {
                            // viewModel.currentPopupData.getValue().getAction(0)
                            Actions viewModelCurrentPopupDataGetValueGetAction0 = viewModelCurrentPopupDataGetValue.getAction(0);
                            if (viewModelCurrentPopupDataGetValueGetAction0 != null) {
                                // viewModel.acionOnClick(viewModel.currentPopupData.getValue().getAction(0).idAction)
                                viewModel.acionOnClick(viewModelCurrentPopupDataGetValueGetAction0.getIdAction());
                            }
                        }
                    }
                }
            }
        }
    }
}
