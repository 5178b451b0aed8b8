/*
 * Declares the bindable attachment variable for the layout_attachment layout and the static
 * factories that inflate that layout, or bind a view of it, into a concrete binding. Each short
 * inflate and bind overload forwards to its deprecated twin with DataBindingUtil's default
 * component. That twin calls inflateInternal, or the inherited bind, with the layout id. A
 * subclass must supply setAttachment.
 */
package com.sellalin.rcar.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LayoutAttachmentBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment mAttachment;

    // methods
    public abstract void setAttachment(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment Attachment);
    /**
     * Returns the last value given to setAttachment, or null before any has been set.
     */
    @Nullable
    public com.sellalin.rcar.ehtiyati.dashboard.information.model.Attachment getAttachment() {
        return mAttachment;
    }

    // constructor
    protected LayoutAttachmentBinding(Object bindingComponent, @NonNull android.view.View root, int localFieldCount) {
        // Passes localFieldCount through; the implementation passes 0 because the attachment is
        // not observed as a field.
        super(bindingComponent, root, localFieldCount);
    }
    // bind methods
    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAttachmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return androidx.databinding.ViewDataBinding.<LayoutAttachmentBinding>inflateInternal(inflater, com.sellalin.rcar.R.layout.layout_attachment, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAttachmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAttachmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates the view with no parent, so it comes back detached.
        return androidx.databinding.ViewDataBinding.<LayoutAttachmentBinding>inflateInternal(inflater, com.sellalin.rcar.R.layout.layout_attachment, null, false, component);
    }
    /**
     * Binds a view already inflated from layout_attachment, using the default component.
     */
    public static LayoutAttachmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAttachmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutAttachmentBinding) bind(component, view, com.sellalin.rcar.R.layout.layout_attachment);
    }
}
