/*
 * Keeps the views of an account-status message row in step with a MessageAccountStatusModel and
 * sends clicks on the row to listener callbacks. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, reads the
 * model and its AccountData once, and writes the title, description, time, photo row and up to
 * three action rows into the views. Click listeners are attached once, on the full pass. They read
 * the current listener fields only when a click arrives, so replacing a listener needs no view
 * update.
 */
package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.rcar.BR;
import com.sellalin.rcar.R;

/**
 * Implements the click callback interface so each of the five OnClickListener instances reports
 * back to _internalCallbackOnClick with its own source id, 1 to 5.
 */
public class LayoutAccountStatusBindingImpl extends LayoutAccountStatusBinding implements com.sellalin.rcar.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the v_attachments view id to slot 17 of the bindings array. It is the only view found
     * by id; slots 0 to 16 are the tagged views held in the fields below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_attachments, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each of these listeners forwards to _internalCallbackOnClick with the id given in the
     * constructor: 1 is the card, 2 the photo row, and 3 to 5 the first to third action rows. The
     * order they are declared in has no effect.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Finds all 18 views of the inflated layout (slots 0 to 17) in one pass and hands the array to
     * the private constructor. The count 18 must be the highest slot used there plus one.
     */
    public LayoutAccountStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type and keeps it. A slot holding a different view type
     * fails here with ClassCastException.
     */
    private LayoutAccountStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers zero observable fields and passes the LinearLayout at slot 17 to the base
        // class. executeBindings never writes to that view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view. The same is done for every bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 5);
        mCallback23 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 2);
        // Runs last, after every view and listener exists. It sets the full-rebind bit, so the
        // first executeBindings pass fills all views and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than ORing it in. executeBindings treats 0x10 as "rebind
     * everything": the bit is part of both masks it checks, so both the model-driven views and the
     * listeners are refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. That includes the time right after construction,
     * until the first executeBindings clears the bits.
     */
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
     * Dispatches a variable id to its typed setter and returns false for any id this layout does
     * not declare, so the caller can tell the value was ignored. A value of the wrong type fails
     * with ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionOnClick == variableId) {
            setActionOnClick((com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener) variable);
        }
        else if (BR.ttsListener == variableId) {
            setTtsListener((com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener) variable);
        }
        else if (BR.messageModel == variableId) {
            setMessageModel((com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel) variable);
        }
        else if (BR.takePhotoListener == variableId) {
            setTakePhotoListener((com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks checked in executeBindings, so this setter changes no view.
     * The new listener still takes effect, because click handling reads mActionOnClick at click
     * time.
     */
    @Override
    public void setActionOnClick(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener ActionOnClick) {
        this.mActionOnClick = ActionOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionOnClick);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is outside both binding masks, so no view is rewritten. The card click reads
     * mTtsListener when it happens.
     */
    @Override
    public void setTtsListener(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener TtsListener) {
        this.mTtsListener = TtsListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ttsListener);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of mask 0x14, so a new model, including null, makes the next pass reread
     * everything it shows. With null, every action row is hidden.
     */
    @Override
    public void setMessageModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel MessageModel) {
        this.mMessageModel = MessageModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.messageModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is outside both binding masks. The photo-row click reads mTakePhotoListener when it
     * happens.
     */
    @Override
    public void setTakePhotoListener(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener TakePhotoListener) {
        this.mTakePhotoListener = TakePhotoListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.takePhotoListener);
        super.requestRebind();
    }

    /**
     * Runs on a scheduled rebind. It copies and clears the flags under the lock before touching
     * views, so a setter called while views are being updated sets fresh bits for the next pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass uses one consistent set of values, even
        // if a setter runs meanwhile.
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener actionOnClick = mActionOnClick;
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener ttsListener = mTtsListener;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel messageModel = mMessageModel;
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener takePhotoListener = mTakePhotoListener;
        // Holds the defaults used when the model, its AccountData or an action is null: false
        // flags, null text, icon 0 and action count 0. A count of 0 hides all three action rows.
        boolean messageModelIsActionDeselected1 = false;
        boolean canSeeMessage = false;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions accountDataGetAction0 = null;
        java.lang.String accountDataDescription = null;
        java.lang.String accountDataTitle = null;
        java.lang.String messageModelGetTime = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions accountDataGetAction1 = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions accountDataGetAction2 = null;
        boolean messageModelIsActionDeselected0 = false;
        int accountDataActionCount = 0;
        boolean messageModelIsActionDeselected2 = false;
        java.lang.Boolean accountDataGetCanTakePhoto = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.AccountData messageModelAccountData = null;
        java.lang.String accountDataGetAction0GetLibAction = null;
        java.lang.String accountDataGetAction1GetLibAction = null;
        java.lang.String accountDataGetAction2GetLibAction = null;
        int accountDataGetAction0GetIcon = 0;
        int accountDataGetAction1GetIcon = 0;
        int accountDataGetAction2GetIcon = 0;
        boolean messageModelGetBlockedFeedback = false;
        boolean accountDataHasDescription = false;
        boolean accountDataIsInfo = false;

        // 0x14 is 0x4 (messageModel changed) or 0x10 (full rebind). Only on those passes is the
        // model read.
        if ((dirtyFlags & 0x14L) != 0) {

                if (messageModel != null) {
                    // read messageModel.isActionDeselected(1)
                    messageModelIsActionDeselected1 = messageModel.isActionDeselected(1);
                    // read messageModel.isActionDeselected(0)
                    messageModelIsActionDeselected0 = messageModel.isActionDeselected(0);
                    // read messageModel.getBlockedFeedback()
                    messageModelGetBlockedFeedback = messageModel.getBlockedFeedback();
                    // read messageModel.getTime()
                    messageModelGetTime = messageModel.getTime();
                    // read messageModel.getAccountData()
                    messageModelAccountData = messageModel.getAccountData();
                    // read messageModel.isActionDeselected(2)
                    messageModelIsActionDeselected2 = messageModel.isActionDeselected(2);
                }


                // read !messageModel.getBlockedFeedback()
                canSeeMessage = !messageModelGetBlockedFeedback;

                // canSeeMessage is true when the model is null, because getBlockedFeedback then
                // keeps its default of false. getAction is called for slots 0, 1 and 2 whatever
                // actionCount returns, and the null checks that follow handle absent actions.
                if (messageModelAccountData != null) {
                    // read accountData.hasDescription()
                    accountDataHasDescription = messageModelAccountData.hasDescription();
                    // read accountData.getCanTakePhoto()
                    accountDataGetCanTakePhoto = messageModelAccountData.getCanTakePhoto();
                    // read accountData.getAction(0)
                    accountDataGetAction0 = messageModelAccountData.getAction(0);
                    // read accountData.getAction(2)
                    accountDataGetAction2 = messageModelAccountData.getAction(2);
                    // read accountData.isInfo()
                    accountDataIsInfo = messageModelAccountData.isInfo();
                    // read accountData.getDescription()
                    accountDataDescription = messageModelAccountData.getDescription();
                    // read accountData.getTitle()
                    accountDataTitle = messageModelAccountData.getTitle();
                    // read accountData.getAction(1)
                    accountDataGetAction1 = messageModelAccountData.getAction(1);
                    // read accountData.actionCount()
                    accountDataActionCount = messageModelAccountData.actionCount();
                }


                // Each action's icon and label are read separately, so a missing action leaves
                // icon 0 and a null label while the other actions still fill in.
                if (accountDataGetAction0 != null) {
                    // read accountData.getAction(0).getIcon()
                    accountDataGetAction0GetIcon = accountDataGetAction0.getIcon();
                    // read accountData.getAction(0).getLibAction()
                    accountDataGetAction0GetLibAction = accountDataGetAction0.getLibAction();
                }
                if (accountDataGetAction2 != null) {
                    // read accountData.getAction(2).getLibAction()
                    accountDataGetAction2GetLibAction = accountDataGetAction2.getLibAction();
                    // read accountData.getAction(2).getIcon()
                    accountDataGetAction2GetIcon = accountDataGetAction2.getIcon();
                }
                if (accountDataGetAction1 != null) {
                    // read accountData.getAction(1).getIcon()
                    accountDataGetAction1GetIcon = accountDataGetAction1.getIcon();
                    // read accountData.getAction(1).getLibAction()
                    accountDataGetAction1GetLibAction = accountDataGetAction1.getLibAction();
                }
        }

        // Uses the same mask as the read block, so views are written only on a pass that read the
        // model.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView1.setSelected(accountDataIsInfo);
            // The second action row (index 1) is enabled unless feedback is blocked, marked
            // deselected as the model says, and shown only when actionCount >= 2. Example: with
            // actionCount 2, rows mboundView7 and mboundView10 are shown and mboundView13 is
            // hidden.
            this.mboundView10.setEnabled(canSeeMessage);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView10, messageModelIsActionDeselected1);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView10, accountDataActionCount >= 2);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView11, messageModelIsActionDeselected1);
            this.mboundView11.setImageResource(accountDataGetAction1GetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, accountDataGetAction1GetLibAction);
            // The third action row follows the same rules with index 2 and threshold 3.
            this.mboundView13.setEnabled(canSeeMessage);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView13, messageModelIsActionDeselected2);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView13, accountDataActionCount >= 3);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView14, messageModelIsActionDeselected2);
            this.mboundView14.setImageResource(accountDataGetAction2GetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, accountDataGetAction2GetLibAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, messageModelGetTime);
            // Title and description both go through the textHtml adapter. The description view is
            // hidden when hasDescription is false, even though its text was still set.
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.textHtml(this.mboundView3, accountDataTitle);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.textHtml(this.mboundView4, accountDataDescription);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView4, accountDataHasDescription);
            // mboundView5 and the photo row mboundView6 share the getCanTakePhoto value. It is a
            // Boolean that stays null when there is no AccountData.
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView5, accountDataGetCanTakePhoto);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView6, accountDataGetCanTakePhoto);
            // The first action row uses index 0 and threshold 1, so it is hidden only when there
            // are no actions.
            this.mboundView7.setEnabled(canSeeMessage);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView7, messageModelIsActionDeselected0);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView7, accountDataActionCount >= 1);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView8, messageModelIsActionDeselected0);
            this.mboundView8.setImageResource(accountDataGetAction0GetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, accountDataGetAction0GetLibAction);
        }
        // Listeners are attached only on a full rebind. They never need re-attaching, because each
        // one reads the current fields when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView10.setOnClickListener(mCallback24);
            this.mboundView13.setOnClickListener(mCallback25);
            this.mboundView2.setOnClickListener(mCallback21);
            this.mboundView6.setOnClickListener(mCallback22);
            this.mboundView7.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ttsListener
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener ttsListener = mTtsListener;
        // messageModel
        com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel messageModel = mMessageModel;
        // actionOnClick
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener actionOnClick = mActionOnClick;
        // takePhotoListener
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener takePhotoListener = mTakePhotoListener;
        // accountData
        com.sellalin.rcar.ehtiyati.dashboard.information.model.AccountData accountData = null;


        // Source ids come from the constructor. Ids 5, 4 and 3 are the third, second and first
        // action rows and pass action 2, 1 and 0. Id 2 is the photo row and id 1 is the card at
        // mboundView2. A click is ignored when its listener, the model or, where needed, the
        // AccountData is null.
        switch(sourceId) {
            case 5: {
                if (actionOnClick != null && messageModel != null) {
                    // read messageModel.getAccountData()
                    accountData = messageModel.getAccountData();
                    if (accountData != null) {
                        // AccountData is fetched again at click time rather than taken from the
                        // last bind, so the ids and action reflect the model as it is now.
                        actionOnClick.actionOnClick(accountData.getIdMessage(), messageModel.getMessageUuid(), accountData.getAction(2));
                    }
                }
                break;
            }
            case 4: {
                if (actionOnClick != null && messageModel != null) {
                    // read messageModel.getAccountData()
                    accountData = messageModel.getAccountData();
                    if (accountData != null) {
                        actionOnClick.actionOnClick(accountData.getIdMessage(), messageModel.getMessageUuid(), accountData.getAction(1));
                    }
                }
                break;
            }
            case 3: {
                if (actionOnClick != null && messageModel != null) {
                    // read messageModel.getAccountData()
                    accountData = messageModel.getAccountData();
                    if (accountData != null) {
                        actionOnClick.actionOnClick(accountData.getIdMessage(), messageModel.getMessageUuid(), accountData.getAction(0));
                    }
                }
                break;
            }
            case 2: {
                if (takePhotoListener != null && messageModel != null) {
                    // read messageModel.getAccountData()
                    accountData = messageModel.getAccountData();
                    if (accountData != null) {
                        // Only the AccountData message id is passed to the photo listener.
                        takePhotoListener.takePhoto(accountData.getIdMessage());
                    }
                }
                break;
            }
            case 1: {
                if (ttsListener != null && messageModel != null) {
                    // The card click needs no AccountData. It sends the model's getTextToListen
                    // result to the text-to-speech listener.
                    ttsListener.listen(messageModel.getTextToListen());
                }
                break;
            }
        }
    }

    /**
     * No observable fields were registered (the count passed to the base constructor is 0), so
     * there is never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
