/*
 * Fills the missing-document message layout from a MessageMissingDocModel and sends its five
 * clickable areas to listeners. Each setter stores its value, sets one bit in a shared dirty mask
 * and requests a rebind. executeBindings then copies and clears that mask under the lock and
 * updates only the views whose bits are set. Only the model bit 0x4 and the full-refresh bit 0x10
 * change what is shown. The three listeners are read at click time in _internalCallbackOnClick,
 * keyed by the source id each callback was built with. Up to three action rows appear, one per
 * action in the document data.
 */
package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.BR;
import com.sellalin.rcar.R;

/**
 * Implementing the callback Listener interface lets each callback object forward its click, with
 * its own id, to this binding.
 */
public class LayoutMissingDocBindingImpl extends LayoutMissingDocBinding implements com.sellalin.rcar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only v_attachments is found by its resource id rather than by a binding tag. It takes
        // slot 17, the last of the 18 slots that mapBindings fills.
        sViewsWithIds.put(R.id.v_attachments, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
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
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutMissingDocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: indexes 0 to 16 hold the tagged views and index 17 the attachments container
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutMissingDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] becomes tvDescription and bindings[3] tvTitle. The argument order must match
        // the base constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's lookup tag is cleared right after it is captured, so the views are free to
        // carry other tags later.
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
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 4);
        // The number given to each callback is the sourceId switched on at click time. 1 is the
        // card, 2 the photo row, and 3, 4 and 5 the first, second and third action rows.
        mCallback2 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, so the first rebind can attach them and read the model
        // even while every variable is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the full-refresh bit alone. executeBindings treats this
                // bit as covering both listener attachment and every model-driven view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the listener bits that change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id goes to its typed setter. A value of the wrong type fails at the cast
        // rather than being ignored.
        boolean variableSet = true;
        if (BR.actionOnClick == variableId) {
            setActionOnClick((com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener) variable);
        }
        else if (BR.ttsListener == variableId) {
            setTtsListener((com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener) variable);
        }
        else if (BR.messageModel == variableId) {
            setMessageModel((com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel) variable);
        }
        else if (BR.takePhotoListener == variableId) {
            setTakePhotoListener((com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener) variable);
        }
        else {
            // An unknown id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionOnClick(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener ActionOnClick) {
        this.mActionOnClick = ActionOnClick;
        synchronized(this) {
            // Bit 0x1. executeBindings tests no mask containing it, because the click listener is
            // read from the field when an action row is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionOnClick);
        super.requestRebind();
    }
    public void setTtsListener(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener TtsListener) {
        this.mTtsListener = TtsListener;
        synchronized(this) {
            // Bit 0x2. It is likewise not tested during binding; the speech listener is read only
            // in case 1 of the click switch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ttsListener);
        super.requestRebind();
    }
    public void setMessageModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel MessageModel) {
        this.mMessageModel = MessageModel;
        synchronized(this) {
            // Bit 0x4. Together with 0x10, this is the bit that makes executeBindings reread the
            // model and refresh every model-driven view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.messageModel);
        super.requestRebind();
    }
    public void setTakePhotoListener(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener TakePhotoListener) {
        this.mTakePhotoListener = TakePhotoListener;
        synchronized(this) {
            // Bit 0x8. The photo listener is read only when the photo row is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.takePhotoListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so every change is
        // reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask inside the lock means a setter running during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals so one pass works on a consistent set of values even if a
        // setter replaces a field meanwhile.
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener actionOnClick = mActionOnClick;
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener ttsListener = mTtsListener;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel messageModel = mMessageModel;
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener takePhotoListener = mTakePhotoListener;
        // These defaults stand when the model or its document data is null. Flags are false, texts
        // null and icons 0, and an action count of 0 hides all three action rows.
        boolean messageModelActionDeselectedIndex1 = false;
        boolean messageModelActionDeselectedIndex0 = false;
        boolean messageModelBlockedFeedback = false;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.DocumentData messageModelDocumentData = null;
        java.lang.String messageModelTime = null;
        java.lang.String messageModelDocumentDataDescription = null;
        boolean messageModelDocumentDataHasDescription = false;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions messageModelDocumentDataGetActionTwo = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions messageModelDocumentDataGetActionOne = null;
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Actions messageModelDocumentDataGetActionZero = null;
        java.lang.Boolean messageModelDocumentDataCanTakePhoto = null;
        java.lang.String messageModelDocumentDataTitle = null;
        int messageModelDocumentDataActionCount = 0;
        boolean messageModelActionDeselectedIndex2 = false;
        boolean messageModelDocumentDataIsInfo = false;
        boolean messageModelBlockedFeedbackNot = false;
        int messageModelDocumentDataGetActionTwoIcon = 0;
        java.lang.String messageModelDocumentDataGetActionTwoLibAction = null;
        int messageModelDocumentDataGetActionOneIcon = 0;
        java.lang.String messageModelDocumentDataGetActionOneLibAction = null;
        int messageModelDocumentDataGetActionZeroIcon = 0;
        java.lang.String messageModelDocumentDataGetActionZeroLibAction = null;
        boolean messageModelDocumentDataActionCountAtLeastOne = false;
        boolean messageModelDocumentDataActionCountAtLeastTwo = false;
        boolean messageModelDocumentDataActionCountAtLeastThree = false;

        // 0x14 is the model bit 0x4 plus the refresh bit 0x10; the same test guards the view
        // updates below.
        if ((dirtyFlags & 0x14L) != 0) {

            // read !messageModel.blockedFeedback
            messageModelBlockedFeedbackNot = !messageModelBlockedFeedback;
            // Before the model is read, blockedFeedback is still false. With a null model the
            // negation therefore stays true and the action rows stay enabled.
            if(messageModel != null) {
                // read messageModel.actionDeselected(1)
                messageModelActionDeselectedIndex1 = messageModel.isActionDeselected(1);
                // read messageModel.actionDeselected(0)
                messageModelActionDeselectedIndex0 = messageModel.isActionDeselected(0);
                // read messageModel.blockedFeedback
                messageModelBlockedFeedback = messageModel.getBlockedFeedback();
                // read messageModel.documentData
                messageModelDocumentData = messageModel.getDocumentData();
                // read messageModel.time
                messageModelTime = messageModel.getTime();
                // read messageModel.actionDeselected(2)
                messageModelActionDeselectedIndex2 = messageModel.isActionDeselected(2);
                // read !messageModel.blockedFeedback
                messageModelBlockedFeedbackNot = !messageModelBlockedFeedback;
            }


            // Null document data leaves every derived value at its default: title and description
            // become null, icons 0 and canTakePhoto null.
            if (messageModelDocumentData != null) {
                // read messageModel.documentData.description
                messageModelDocumentDataDescription = messageModelDocumentData.getDescription();
                // read messageModel.documentData.hasDescription
                messageModelDocumentDataHasDescription = messageModelDocumentData.hasDescription();
                // read messageModel.documentData.getAction(2)
                messageModelDocumentDataGetActionTwo = messageModelDocumentData.getAction(2);
                // read messageModel.documentData.getAction(1)
                messageModelDocumentDataGetActionOne = messageModelDocumentData.getAction(1);
                // read messageModel.documentData.canTakePhoto
                messageModelDocumentDataCanTakePhoto = messageModelDocumentData.getCanTakePhoto();
                // read messageModel.documentData.title
                messageModelDocumentDataTitle = messageModelDocumentData.getTitle();
                // read messageModel.documentData.actionCount
                messageModelDocumentDataActionCount = messageModelDocumentData.actionCount();
                // read messageModel.documentData.isInfo
                messageModelDocumentDataIsInfo = messageModelDocumentData.isInfo();
                // read messageModel.documentData.getAction(0)
                messageModelDocumentDataGetActionZero = messageModelDocumentData.getAction(0);
            }


            // Each action slot is null-checked on its own, so a missing action leaves its icon at
            // 0 and its label null without affecting the other slots.
            if (messageModelDocumentDataGetActionTwo != null) {
                // read messageModel.documentData.getAction(2).icon
                messageModelDocumentDataGetActionTwoIcon = messageModelDocumentDataGetActionTwo.getIcon();
                // read messageModel.documentData.getAction(2).libAction
                messageModelDocumentDataGetActionTwoLibAction = messageModelDocumentDataGetActionTwo.getLibAction();
            }


            if (messageModelDocumentDataGetActionOne != null) {
                // read messageModel.documentData.getAction(1).libAction
                messageModelDocumentDataGetActionOneLibAction = messageModelDocumentDataGetActionOne.getLibAction();
                // read messageModel.documentData.getAction(1).icon
                messageModelDocumentDataGetActionOneIcon = messageModelDocumentDataGetActionOne.getIcon();
            }
            // read messageModel.documentData.actionCount >= 3
            messageModelDocumentDataActionCountAtLeastThree = (messageModelDocumentDataActionCount) >= (3);
            // read messageModel.documentData.actionCount >= 1
            messageModelDocumentDataActionCountAtLeastOne = (messageModelDocumentDataActionCount) >= (1);
            // read messageModel.documentData.actionCount >= 2
            messageModelDocumentDataActionCountAtLeastTwo = (messageModelDocumentDataActionCount) >= (2);

            // The thresholds above set row visibility. With actionCount 2, the rows for actions 0
            // and 1 are visible and the third is gone; with 0, all three are gone.
            if (messageModelDocumentDataGetActionZero != null) {
                // read messageModel.documentData.getAction(0).icon
                messageModelDocumentDataGetActionZeroIcon = messageModelDocumentDataGetActionZero.getIcon();
                // read messageModel.documentData.getAction(0).libAction
                messageModelDocumentDataGetActionZeroLibAction = messageModelDocumentDataGetActionZero.getLibAction();
            }
        }
        // The callbacks are final fields, so they are attached only on a full refresh. Setting a
        // variable never reattaches them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView13.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The leading icon is shown as selected when the document data is informational.
            this.mboundView1.setSelected(messageModelDocumentDataIsInfo);
            // While feedback is blocked, each action row is disabled. markActionDeselected is
            // applied to a row and to its icon using isActionDeselected for the row's index: 0 for
            // the view 7 row, 1 for view 10 and 2 for view 13.
            this.mboundView10.setEnabled(messageModelBlockedFeedbackNot);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView10, messageModelActionDeselectedIndex1);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView10, messageModelDocumentDataActionCountAtLeastTwo);
            // An icon of 0 from a missing action is passed to setImageResource as is.
            this.mboundView11.setImageResource(messageModelDocumentDataGetActionOneIcon);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView11, messageModelActionDeselectedIndex1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, messageModelDocumentDataGetActionOneLibAction);
            this.mboundView13.setEnabled(messageModelBlockedFeedbackNot);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView13, messageModelActionDeselectedIndex2);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView13, messageModelDocumentDataActionCountAtLeastThree);
            this.mboundView14.setImageResource(messageModelDocumentDataGetActionTwoIcon);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView14, messageModelActionDeselectedIndex2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, messageModelDocumentDataGetActionTwoLibAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, messageModelTime);
            // The separate view 5 and the photo row both follow canTakePhoto, a Boolean that stays
            // null when the document data is null.
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView5, messageModelDocumentDataCanTakePhoto);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView6, messageModelDocumentDataCanTakePhoto);
            this.mboundView7.setEnabled(messageModelBlockedFeedbackNot);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView7, messageModelActionDeselectedIndex0);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.mboundView7, messageModelDocumentDataActionCountAtLeastOne);
            this.mboundView8.setImageResource(messageModelDocumentDataGetActionZeroIcon);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.markActionDeselected(this.mboundView8, messageModelActionDeselectedIndex0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, messageModelDocumentDataGetActionZeroLibAction);
            // Title and description are set through textHtml, and the description view is hidden
            // when hasDescription is false.
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.textHtml(this.tvDescription, messageModelDocumentDataDescription);
            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.visibleOrGone(this.tvDescription, messageModelDocumentDataHasDescription);
            com.sellalin.rcar.ehtiyati.common.data_binding.BindingAdaptersKt.textHtml(this.tvTitle, messageModelDocumentDataTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ttsListener
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener ttsListener = null;
        // ttsListener != null
        boolean ttsListenerJavaLangObjectNull = false;
        // messageModel
        com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel messageModel = null;
        // messageModel != null
        boolean messageModelJavaLangObjectNull = false;
        // takePhotoListener
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener takePhotoListener = null;
        // takePhotoListener != null
        boolean takePhotoListenerJavaLangObjectNull = false;
        // actionOnClick
        com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener actionOnClick = null;
        // actionOnClick != null
        boolean actionOnClickJavaLangObjectNull = false;
        // documentData
        com.sellalin.rcar.ehtiyati.dashboard.information.model.DocumentData documentData = null;
        // documentData != null
        boolean documentDataJavaLangObjectNull = false;



        // sourceId is the number each callback was built with. Every case rereads the current
        // fields and does nothing when a needed listener, the model or, for the row cases, its
        // document data is null.
        switch(sourceId) {

            // Clicking the card sends the model's text to the speech listener; document data is
            // not required here.
            case 1: {
                // localize variables for thread safety
                // ttsListener
                ttsListener = mTtsListener;
                // messageModel
                messageModel = mMessageModel;



                messageModelJavaLangObjectNull = (messageModel) != (null);
                ttsListenerJavaLangObjectNull = (ttsListener) != (null);
                if (ttsListenerJavaLangObjectNull) {


                    if (messageModelJavaLangObjectNull) {


                        ttsListener.listen(messageModel.getTextToListen());
                    }
                }
                break;
            }
            // Third action row: passes the message id from the document data, the model's uuid and
            // action index 2.
            case 5: {
                // localize variables for thread safety
                // messageModel
                messageModel = mMessageModel;
                // actionOnClick
                actionOnClick = mActionOnClick;


                actionOnClickJavaLangObjectNull = (actionOnClick) != (null);
                if (actionOnClickJavaLangObjectNull) {


                    messageModelJavaLangObjectNull = (messageModel) != (null);
                    if (messageModelJavaLangObjectNull) {
                        // read messageModel.documentData
                        documentData = messageModel.getDocumentData();
                        // read (messageModel.documentData) != (null)
                        documentDataJavaLangObjectNull = (documentData) != (null);


                        if (documentDataJavaLangObjectNull) {
                            // read messageModel.documentData.idMessage
                            // read messageModel.messageUuid
                            // read messageModel.documentData.getAction(2)

                            actionOnClick.actionOnClick(documentData.getIdMessage(),messageModel.getMessageUuid(),documentData.getAction(2));
                        }
                    }
                }
                break;
            }
            // Photo row: only the message id from the document data goes to takePhoto.
            case 2: {
                // localize variables for thread safety
                // takePhotoListener
                takePhotoListener = mTakePhotoListener;
                // messageModel
                messageModel = mMessageModel;


                takePhotoListenerJavaLangObjectNull = (takePhotoListener) != (null);
                if (takePhotoListenerJavaLangObjectNull) {


                    messageModelJavaLangObjectNull = (messageModel) != (null);
                    if (messageModelJavaLangObjectNull) {
                        // read messageModel.documentData
                        documentData = messageModel.getDocumentData();
                        // read (messageModel.documentData) != (null)
                        documentDataJavaLangObjectNull = (documentData) != (null);
                        if (documentDataJavaLangObjectNull) {
                            // read messageModel.documentData.idMessage

                            takePhotoListener.takePhoto(documentData.getIdMessage());
                        }
                    }
                }
                break;
            }
            // First action row: the same call as the other rows, with action index 0.
            case 3: {
                // localize variables for thread safety
                // messageModel
                messageModel = mMessageModel;
                // actionOnClick
                actionOnClick = mActionOnClick;


                actionOnClickJavaLangObjectNull = (actionOnClick) != (null);
                if (actionOnClickJavaLangObjectNull) {


                    messageModelJavaLangObjectNull = (messageModel) != (null);
                    if (messageModelJavaLangObjectNull) {
                        // read messageModel.documentData
                        documentData = messageModel.getDocumentData();
                        // read (messageModel.documentData) != (null)
                        documentDataJavaLangObjectNull = (documentData) != (null);
                        if (documentDataJavaLangObjectNull) {
                            // read messageModel.documentData.idMessage
                            // read messageModel.messageUuid
                            // read messageModel.documentData.getAction(0)

                            actionOnClick.actionOnClick(documentData.getIdMessage(),messageModel.getMessageUuid(),documentData.getAction(0));
                        }
                    }
                }
                break;
            }
            // Second action row: action index 1.
            case 4: {
                // localize variables for thread safety
                // messageModel
                messageModel = mMessageModel;
                // actionOnClick
                actionOnClick = mActionOnClick;


                actionOnClickJavaLangObjectNull = (actionOnClick) != (null);
                if (actionOnClickJavaLangObjectNull) {


                    messageModelJavaLangObjectNull = (messageModel) != (null);
                    if (messageModelJavaLangObjectNull) {
                        // read messageModel.documentData
                        documentData = messageModel.getDocumentData();
                        // read (messageModel.documentData) != (null)
                        documentDataJavaLangObjectNull = (documentData) != (null);
                        if (documentDataJavaLangObjectNull) {
                            // read messageModel.documentData.idMessage
                            // read messageModel.messageUuid
                            // read messageModel.documentData.getAction(1)

                            actionOnClick.actionOnClick(documentData.getIdMessage(),messageModel.getMessageUuid(),documentData.getAction(1));
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionOnClick
        flag 1 (0x2L): ttsListener
        flag 2 (0x4L): messageModel
        flag 3 (0x8L): takePhotoListener
        flag 4 (0x10L): null
    flag mapping end*/
}
