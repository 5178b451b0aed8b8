/*
 * Base binding for the user text message layout: it holds the message model and offers factory
 * methods that inflate layout_text_user or bind an existing view of it. Overloads without a
 * component use DataBindingUtil's default component. All paths pass R.layout.layout_text_user, so
 * the binding returned is the one the mapper makes for that layout, LayoutTextUserBindingImpl,
 * whose setMessageModel stores the model and schedules the rebind that fills the text, the time
 * and the seen mark.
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
import com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel;

/**
 * Binding base for the user text message layout, with a single bindable message
 * model and no views exposed.
 */
public abstract class LayoutTextUserBinding extends ViewDataBinding {

    /**
     * Null until setMessageModel runs; executeBindings then shows empty texts and an unselected
     * seen mark.
     */
    @Bindable
    protected MessageTextUserModel mMessageModel;

    protected LayoutTextUserBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // LayoutTextUserBindingImpl passes 0 here, because its only variable is set directly and
        // no observable field is watched.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * In LayoutTextUserBindingImpl, this marks dirty bit 0x1 and requests a rebind, so the views
     * change on the next binding pass and not within this call.
     */
    public abstract void setMessageModel(@Nullable com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel MessageModel);
    @Nullable
    public com.sellalin.rcar.ehtiyati.dashboard.information.model.MessageTextUserModel getMessageModel() {
        return mMessageModel;
    }

    @NonNull
    public static LayoutTextUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTextUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTextUserBinding>inflateInternal(inflater, R.layout.layout_text_user, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutTextUserBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent and not attached, so the caller adds it to a
        // container itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTextUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutTextUserBinding>inflateInternal(inflater, R.layout.layout_text_user, null, false, component);
    }
    /**
     * Binds an already inflated view, which must come from layout_text_user for the cast to hold.
     */
    public static LayoutTextUserBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutTextUserBinding bind(@NonNull View view, @Nullable Object component) {
        // A view inflated from another layout maps to another binding class, and this cast then
        // throws ClassCastException.
        return (LayoutTextUserBinding)bind(component, view, R.layout.layout_text_user);
    }
}
