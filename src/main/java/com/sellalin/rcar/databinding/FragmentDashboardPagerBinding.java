/*
 * Declares the typed binding for the dashboard pager layout. It holds the NoScrollViewPager found
 * in that layout and a bindable DashboardPagerViewModel, and leaves setViewModel to a subclass.
 * Every inflate overload ends in inflateInternal with the same layout id, and both bind overloads
 * end in the library's bind. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(), so callers normally use those.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.common.utils.NoScrollViewPager;
import com.sellalin.rcar.ehtiyati.dashboard.pager_fragment.DashboardPagerViewModel;

public abstract class FragmentDashboardPagerBinding extends ViewDataBinding {

  @NonNull
  public final NoScrollViewPager pager;

  /**
   * Protected so the concrete subclass can assign it in setViewModel; getViewModel only reads it
   * back and returns null until one has been set.
   */
  @Bindable
  protected DashboardPagerViewModel mViewModel;

  protected FragmentDashboardPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable DashboardPagerViewModel viewModel);

  @Nullable
  public DashboardPagerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static FragmentDashboardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardPagerBinding>inflateInternal(inflater, R.layout.fragment_dashboard_pager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentDashboardPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardPagerBinding>inflateInternal(inflater, R.layout.fragment_dashboard_pager, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component instead
   * of inflating a new one.
   */
  public static FragmentDashboardPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDashboardPagerBinding)bind(component, view, R.layout.fragment_dashboard_pager);
  }
}
