/*
 * Declares the abstract binding for the missing-document message layout. It exposes three views:
 * the title and description text views and the attachments container. It also holds four bindable
 * variables: a message model and three listeners. Getters return the stored fields, while the
 * setters are abstract, so a subclass decides how a new value marks the layout for rebinding.
 * Every static inflate and bind overload ends in inflateInternal or bind with
 * R.layout.layout_missing_doc. The non-deprecated overloads supply DataBindingUtil's default
 * component.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter;
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel;

public abstract class LayoutMissingDocBinding extends ViewDataBinding {

    /**
     * The click, speech and photo listeners are read by the subclass when a view is clicked, not
     * when views are rebound.
     */
    @Bindable
    protected InformationAdapter.ActionOnClickListener mActionOnClick;
    /**
     * Drives every displayed value of the layout; a null model leaves the views at their default
     * values.
     */
    @Bindable
    protected MessageMissingDocModel mMessageModel;
    @Bindable
    protected InformationAdapter.TakePhotoListener mTakePhotoListener;
    @Bindable
    protected InformationAdapter.TextToSpeechListener mTtsListener;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDescription;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.widget.LinearLayout vAttachments;

    /**
     * The three views arrive already found in the inflated tree. _localFieldCount is passed
     * straight to ViewDataBinding.
     */
    protected LayoutMissingDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView tvDescription,
        androidx.appcompat.widget.AppCompatTextView tvTitle,
        android.widget.LinearLayout vAttachments
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.vAttachments = vAttachments;
    }

    public abstract void setActionOnClick(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener ActionOnClick);
    @Nullable
    public com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.ActionOnClickListener getActionOnClick() {
        return mActionOnClick;
    }

    public abstract void setTtsListener(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener TtsListener);
    @Nullable
    public com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TextToSpeechListener getTtsListener() {
        return mTtsListener;
    }

    public abstract void setMessageModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel MessageModel);
    @Nullable
    public com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageMissingDocModel getMessageModel() {
        return mMessageModel;
    }

    public abstract void setTakePhotoListener(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener TakePhotoListener);
    @Nullable
    public com.sellalin.rcar.ehtiyati.dashboard.information.adapter.InformationAdapter.TakePhotoListener getTakePhotoListener() {
        return mTakePhotoListener;
    }

    @NonNull
    public static LayoutMissingDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot keep their usual LayoutInflater
        // meaning.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMissingDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding's class is chosen for layout_missing_doc.
        return ViewDataBinding.<LayoutMissingDocBinding>inflateInternal(inflater, R.layout.layout_missing_doc, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMissingDocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMissingDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is inflated detached and without parent layout params.
        // The caller must add it to a container.
        return ViewDataBinding.<LayoutMissingDocBinding>inflateInternal(inflater, R.layout.layout_missing_doc, null, false, component);
    }
    public static LayoutMissingDocBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMissingDocBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated; the cast assumes it came from layout_missing_doc.
        return (LayoutMissingDocBinding)bind(component, view, R.layout.layout_missing_doc);
    }
}
