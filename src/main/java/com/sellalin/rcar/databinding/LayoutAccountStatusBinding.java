/*
 * Declares the binding type for the layout_account_status layout. It carries a vAttachments
 * container and four bindable variables: a message model plus action-click, take-photo and
 * text-to-speech listeners from InformationAdapter. The getters return the stored fields, while
 * the setters are abstract, so a subclass decides how each assignment reaches the views. Static
 * inflate and bind methods create instances, and the shorter overloads fill in DataBindingUtil's
 * default component.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter;
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageAccountStatusModel;

public abstract class LayoutAccountStatusBinding extends ViewDataBinding {
    @Bindable
    protected InformationAdapter.ActionOnClickListener mActionOnClick;
    @Bindable
    protected MessageAccountStatusModel mMessageModel;
    @Bindable
    protected InformationAdapter.TakePhotoListener mTakePhotoListener;
    @Bindable
    protected InformationAdapter.TextToSpeechListener mTtsListener;

    /**
     * Container handed in by the subclass constructor from its view array.
     */
    public final LinearLayout vAttachments;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observables the
     * subclass tracks.
     */
    protected LayoutAccountStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout vAttachments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vAttachments = vAttachments;
    }

    public abstract void setTakePhotoListener(InformationAdapter.TakePhotoListener takePhotoListener);

    public InformationAdapter.ActionOnClickListener getActionOnClick() {
        return mActionOnClick;
    }

    public MessageAccountStatusModel getMessageModel() {
        return mMessageModel;
    }

    public InformationAdapter.TakePhotoListener getTakePhotoListener() {
        return mTakePhotoListener;
    }

    public InformationAdapter.TextToSpeechListener getTtsListener() {
        return mTtsListener;
    }

    public static LayoutAccountStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAccountStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LayoutAccountStatusBinding>inflateInternal(inflater, R.layout.layout_account_status, root, attachToRoot, component);
    }

    public static LayoutAccountStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAccountStatusBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a parent.
        return ViewDataBinding.<LayoutAccountStatusBinding>inflateInternal(inflater, R.layout.layout_account_status, null, false, component);
    }

    public static LayoutAccountStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAccountStatusBinding bind(View view, Object component) {
        // Binds a view already inflated from layout_account_status; the cast relies on the view
        // belonging to that layout.
        return (LayoutAccountStatusBinding)bind(component, view, R.layout.layout_account_status);
    }

    public abstract void setActionOnClick(InformationAdapter.ActionOnClickListener actionOnClick);

    public abstract void setMessageModel(MessageAccountStatusModel messageModel);

    public abstract void setTtsListener(InformationAdapter.TextToSpeechListener ttsListener);
}
