/*
 * Binds the information screen to its InformationViewModel. It shows or hides a record card and a
 * waiting card, marks an image selected while recording, and routes three clicks to view model
 * actions. Setting the view model, a change in its audioRecordModel live data, or invalidateAll
 * each set a bit in mDirtyFlags and lead to executeBindings. That method snapshots and clears the
 * flags, reads the recording state through a chain of null checks and pushes it to the views.
 * Click listeners are attached once and call back into _internalCallbackOnClick with their source
 * id, which reads mViewModel at click time.
 */
package com.sellalin.rcar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.BR;
import com.sellalin.rcar.R;

public class FragmentInformationBindingImpl extends FragmentInformationBinding implements com.sellalin.rcar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with layout ids get slots 6 to 8 so the parent constructor can receive them; slots
        // 0 to 5 are the views the layout binds without ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_scroll_view, 6);
        sViewsWithIds.put(R.id.v_recycler_view, 7);
        sViewsWithIds.put(R.id.footer, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    /**
     * Bit 0x1 means the audioRecordModel live data changed, 0x2 means the view model was replaced
     * and 0x4 means full invalidation; the value is -1 only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback12;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback10;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback11;

    public FragmentInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the six bound views without ids plus the three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is used for the audioRecordModel live data.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag used to locate each view is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 3);
        // The number given to each listener is the sourceId later switched on in
        // _internalCallbackOnClick: 1 for record, 2 for send, 3 for cancel.
        mCallback10 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Assigns 0x4 and replaces any other pending bits; 0x4 lies inside the 0x7 mask, so the next
     * pass both attaches listeners and recomputes every view state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for any id other than BR.viewModel, telling the caller the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2, notifies observers of the viewModel property and requests a rebind, so a new
     * or null model is reflected on the next pass.
     */
    public void setViewModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAudioRecordModel((com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent<com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) of the live data marks bit 0x1 and returns true to
     * request a rebind; any other field id is ignored.
     */
    private boolean onChangeViewModelAudioRecordModel(com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent<com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel> ViewModelAudioRecordModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets under the lock, so changes that arrive during the pass set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.rcar.ehtiyati.common.livedata.SingleLiveEvent<com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel> viewModelAudioRecordModel = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel viewModelAudioRecordModelValue = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel.RecordingState recordingState = null;
        boolean viewModelAudioRecordModelIsRecording = false;
        boolean viewModelAudioRecordModelIsShowRecordCard = false;
        boolean viewModelAudioRecordModelIsShowWaitingCard = false;
        com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel viewModel = mViewModel;

        // Any of the three bits triggers recomputation, since each one can change what the
        // recording state resolves to.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.audioRecordModel
                    viewModelAudioRecordModel = viewModel.getAudioRecordModel();
                }
                // Runs even when the model is null, pointing local field 0 at the current live
                // data or at nothing, so observation follows a replaced view model.
                updateLiveDataRegistration(0, viewModelAudioRecordModel);

                if (viewModelAudioRecordModel != null) {
                    // read viewModel.audioRecordModel.getValue()
                    viewModelAudioRecordModelValue = viewModelAudioRecordModel.getValue();
                }
                if (viewModelAudioRecordModelValue != null) {
                    // read viewModel.audioRecordModel.getValue().recordingState
                    recordingState = viewModelAudioRecordModelValue.getRecordingState();
                }
                // A missing view model, live data or value leaves recordingState null. Then
                // isRecording is false, the record card flag is true because null differs from
                // WAITING_ACTION, and the waiting card flag is false. With WAITING_ACTION the two
                // card flags swap.
                viewModelAudioRecordModelIsRecording = recordingState == com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel.RecordingState.RECORDING;
                viewModelAudioRecordModelIsShowRecordCard = recordingState != com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel.RecordingState.WAITING_ACTION;
                viewModelAudioRecordModelIsShowWaitingCard = recordingState == com.sellalin.rcar.ehtiyati.dashboard.information.model.AudioRecordModel.RecordingState.WAITING_ACTION;
        }
        // Listeners are attached only on full invalidation because they never change; each one
        // reads mViewModel itself when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // visibleOrGone receives the record card flag for the card and the waiting flag for
            // the container, and the image is marked selected only while the state is RECORDING.
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView1, viewModelAudioRecordModelIsShowRecordCard);
            this.mboundView2.setSelected(viewModelAudioRecordModelIsRecording);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView3, viewModelAudioRecordModelIsShowWaitingCard);
        }
    }

    /**
     * Each case reads mViewModel at click time and does nothing when it is null. The record and
     * send actions receive the root view's context, and cancel takes no argument.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.recordOnClick(getRoot().getContext());
            }
            break;
        }
        case 2: {
            com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.sendAudioOnClick(getRoot().getContext());
            }
            break;
        }
        case 3: {
            com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.cancelAudioOnClick();
            }
            break;
        }
        }
    }
}
