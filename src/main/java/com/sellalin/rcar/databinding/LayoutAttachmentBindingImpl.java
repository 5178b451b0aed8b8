/*
 * Binds a single text view to an Attachment: the view shows the attachment's getLibellePj text
 * and, when clicked, opens the attachment with the root view's context. setAttachment sets dirty
 * bit 0x1 and invalidateAll sets 0x2, each scheduling a rebind. executeBindings attaches the click
 * listener only on a pass with bit 0x2 and refreshes the text when either bit is set.
 */
package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.rcar.BR;

public class LayoutAttachmentBindingImpl extends LayoutAttachmentBinding implements com.sellalin.rcar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout has one bound view, at slot 0, so mapBindings is asked for a single slot.
     */
    public LayoutAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.sellalin.rcar.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass both sets the text and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, leaving only the full-rebind bit set.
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

    /**
     * Returns false for any id other than attachment. A value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.attachment == variableId) {
            setAttachment((com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so the next pass rereads the label; a null attachment
            // clears the text to null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment attachment = mAttachment;
        java.lang.String attachmentGetLibellePj = null;

        // 0x3 covers both an attachment change and a full rebind. A null attachment leaves the
        // label null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (attachment != null) {
                    // read attachment.getLibellePj()
                    attachmentGetLibellePj = attachment.getLibellePj();
                }
        }

        // Example: after construction the flags are 0x2, so this block runs and the 0x3 block sets
        // the text. A later setAttachment gives 0x1, which skips this block and only updates the
        // text.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, attachmentGetLibellePj);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachment != null
        boolean attachmentJavaLangObjectNull = false;
        // attachment
        com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment attachment = mAttachment;



        // attachment != null
        attachmentJavaLangObjectNull = (attachment) != (null);
        // mAttachment is read at click time, so a click before any attachment is set does nothing.
        if (attachmentJavaLangObjectNull) {


            attachment.open(getRoot().getContext());
        }
    }

    /**
     * Nothing is observed, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
