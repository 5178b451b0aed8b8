/*
 * Declares public view fields that a generated subclass fills from its binding slots, plus static
 * factories that inflate nav_header_main_binding or wrap an existing view. Each overload without a
 * component passes DataBindingUtil's default component to the deprecated overload that does the
 * work, so every inflate ends in inflateInternal with this layout id.
 */
package com.sellalin.rcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.R;

/**
 * Binding for nav_header_main_binding, the side drawer panel: the menu list in its scroll view and
 * the two call-centre buttons. The layout has no variables.
 */
public abstract class NavHeaderMainBindingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerCallBg;

  @NonNull
  public final LinearLayout centerCallBg2;

  @NonNull
  public final ScrollView mainNavScroll;

  @NonNull
  public final ListView menuLateral;

  /**
   * The subclass passes the views it found by id; the fields are final, so the references stay
   * fixed for the binding's life.
   */
  protected NavHeaderMainBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerCallBg, LinearLayout centerCallBg2, ScrollView mainNavScroll,
      ListView menuLateral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerCallBg = centerCallBg;
    this.centerCallBg2 = centerCallBg2;
    this.mainNavScroll = mainNavScroll;
    this.menuLateral = menuLateral;
  }

  @NonNull
  public static NavHeaderMainBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing getDefaultComponent keeps any component set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavHeaderMainBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters; a null
    // root gives neither.
    return ViewDataBinding.<NavHeaderMainBindingBinding>inflateInternal(inflater, R.layout.nav_header_main_binding, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderMainBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavHeaderMainBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout attributes of the XML root are dropped and the caller must add
    // the view itself.
    return ViewDataBinding.<NavHeaderMainBindingBinding>inflateInternal(inflater, R.layout.nav_header_main_binding, null, false, component);
  }

  public static NavHeaderMainBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderMainBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from nav_header_main_binding.
    return (NavHeaderMainBindingBinding)bind(component, view, R.layout.nav_header_main_binding);
  }
}
