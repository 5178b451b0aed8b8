/*
 * Holds the toolbar reference for toolbar_layout_binding and offers the usual factories. Overloads
 * without a component forward DataBindingUtil's default component to the deprecated ones, which
 * call inflateInternal or bind with this layout id. A generated subclass supplies the toolbar from
 * its binding slots through the protected constructor.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;

/**
 * Binding for toolbar_layout_binding; its only view reference is the toolbar, whose navigation
 * icon is set in code (setupDrawerItems). The layout has no variables.
 */
public abstract class ToolbarLayoutBindingBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the toolbar is stored
   * once and never reassigned.
   */
  protected ToolbarLayoutBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarLayoutBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarLayoutBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the toolbar takes root's layout parameters but is not
    // added; the caller adds it.
    return ViewDataBinding.<ToolbarLayoutBindingBinding>inflateInternal(inflater, R.layout.toolbar_layout_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarLayoutBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarLayoutBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the layout attributes of the XML root are dropped until the view
    // is added somewhere.
    return ViewDataBinding.<ToolbarLayoutBindingBinding>inflateInternal(inflater, R.layout.toolbar_layout_binding, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout in a new binding, using the default component.
   */
  public static ToolbarLayoutBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLayoutBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from toolbar_layout_binding.
    return (ToolbarLayoutBindingBinding)bind(component, view, R.layout.toolbar_layout_binding);
  }
}
