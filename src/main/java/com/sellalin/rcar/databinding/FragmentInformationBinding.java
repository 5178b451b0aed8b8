/*
 * Declares the typed binding for the information screen layout. It exposes the layout's footer
 * view, RecyclerView and NestedScrollView as final fields, plus a bindable InformationViewModel
 * whose setter a subclass supplies. Four inflate overloads and two bind overloads all resolve to
 * inflateInternal or bind with the same layout id, and the shorter forms supply
 * DataBindingUtil.getDefaultComponent(). The public view fields are set once by the constructor
 * from views the subclass located, so they stay fixed for the binding's life.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.dashboard.information.InformationViewModel;

public abstract class FragmentInformationBinding extends ViewDataBinding {

  @NonNull
  public final View footer;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final NestedScrollView vScrollView;

  /**
   * Written by the subclass's setViewModel, which also schedules a rebind; getViewModel returns
   * null until that happens.
   */
  @Bindable
  protected InformationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks, and the three views arrive
   * already cast to their types.
   */
  protected FragmentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View footer, RecyclerView vRecyclerView, NestedScrollView vScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.vRecyclerView = vRecyclerView;
    this.vScrollView = vScrollView;
  }

  public abstract void setViewModel(@Nullable InformationViewModel viewModel);

  @Nullable
  public InformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded unchanged to inflateInternal, and null is accepted here.
   */
  @Deprecated
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, null, false, component);
  }

  public static FragmentInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInformationBinding)bind(component, view, R.layout.fragment_information);
  }
}
