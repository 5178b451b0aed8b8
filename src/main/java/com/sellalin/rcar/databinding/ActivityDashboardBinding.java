/*
 * Declares the typed view handles and view-model slot for the activity_dashboard layout, plus the
 * static entry points that build them. inflate creates the tree from the layout and bind attaches
 * to a tree that already exists. Both return the subclass that fills the final fields through the
 * protected constructor. The toolbar and navigation header are nested bindings reached through
 * incToolbar and incNavigation. setViewModel is abstract so the subclass controls dirty marking
 * and rebinding.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.dashboard.DashboardViewModel;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavHeaderMainBindingBinding incNavigation;

  @NonNull
  public final ToolbarLayoutBindingBinding incToolbar;

  @Bindable
  protected DashboardViewModel mViewModel;

  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, DrawerLayout drawerLayout, NavHeaderMainBindingBinding incNavigation,
      ToolbarLayoutBindingBinding incToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.incNavigation = incNavigation;
    // Registers each nested binding with this parent so their pending work runs through it.
    setContainedBinding(this.incNavigation);
    this.incToolbar = incToolbar;
    setContainedBinding(this.incToolbar);
  }

  public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree stays detached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for activity_dashboard on a view that is already inflated; the cast
    // assumes the view came from that layout.
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }
}
