/*
 * Declares the typed binding for the missing-document layout. It exposes the layout's title and
 * description text views as final fields, plus a bindable MissingDocumentViewModel whose setter is
 * left to a subclass. The inflate overloads inflate that layout through inflateInternal, and the
 * bind overloads wrap a view already inflated from it. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(), while the forms marked deprecated take the component
 * directly.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.dashboard.missing_document.MissingDocumentViewModel;

public abstract class FragmentMissingDocumentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Returned by getViewModel; it stays null until the subclass's setViewModel stores one.
   */
  @Bindable
  protected MissingDocumentViewModel mViewModel;

  /**
   * The text views arrive already located and cast, and they stay fixed for the life of the
   * binding.
   */
  protected FragmentMissingDocumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MissingDocumentViewModel viewModel);

  @Nullable
  public MissingDocumentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMissingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMissingDocumentBinding>inflateInternal(inflater, R.layout.fragment_missing_document, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMissingDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached and without a parent, unlike the overload that takes root and
   * attachToRoot.
   */
  @Deprecated
  @NonNull
  public static FragmentMissingDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMissingDocumentBinding>inflateInternal(inflater, R.layout.fragment_missing_document, null, false, component);
  }

  /**
   * Expects a view inflated from the missing-document layout, and binds it with the default
   * component.
   */
  public static FragmentMissingDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissingDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMissingDocumentBinding)bind(component, view, R.layout.fragment_missing_document);
  }
}
