package com.sellalin.rcar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.BR;

/**
 * Binds the photo message layout: the photo, its time and the seen mark, which is selected once
 * the message is read.
 */
public class LayoutPhotoBindingImpl extends LayoutPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public LayoutPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the photo, the time and the seen mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; setMessageModel sets 0x1, so the 0x3 mask covers
                // either change.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the messageModel variable id. Any other id returns false.
        if (BR.messageModel == variableId) {
            setMessageModel((com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel MessageModel) {
        this.mMessageModel = MessageModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.rcar.ehtiyati.dashboard.information.model.MessagePhotoUserModel messageModel = mMessageModel;
        android.graphics.Bitmap messageModelBitmap = null;
        java.lang.String messageModelGetTime = null;
        boolean messageModelGetRead = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the bitmap null (the image is kept), the time null and the
                // mark unselected.
                if (messageModel != null) {
                    // read messageModel.getBitmap()
                    messageModelBitmap = messageModel.getBitmap();
                    // read messageModel.getTime()
                    messageModelGetTime = messageModel.getTime();
                    // read messageModel.getRead()
                    messageModelGetRead = messageModel.getRead();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sellalin.rcar.ehtiyati.common.utils.BindingAdaptersKt.bitmap(this.mboundView1, messageModelBitmap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageModelGetTime);
            this.mboundView3.setSelected(messageModelGetRead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageModel
        flag 1 (0x2L): null
    flag mapping end*/
}
