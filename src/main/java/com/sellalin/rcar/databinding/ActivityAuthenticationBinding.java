/*
 * Declares the typed view handles and view-model slot for the activity_authentication layout, plus
 * the static entry points that build them. inflate creates the view tree from that layout and bind
 * wraps a tree that already exists. Both return the concrete subclass that ViewDataBinding picks
 * for this layout, and that subclass fills the final fields through the protected constructor. The
 * toolbar and navigation header are nested bindings, so their views are reached through incToolbar
 * and incNavigation. setViewModel is abstract so the subclass can mark its state dirty and
 * schedule a rebind; getViewModel only returns the stored field.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.sellalin.rcar.R;
import com.sellalin.rcar.ehtiyati.authentication.AuthenticationViewModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavHeaderMainBindingBinding incNavigation;

  @NonNull
  public final ToolbarLayoutBindingBinding incToolbar;

  @NonNull
  public final AppCompatTextView tvArabic;

  @NonNull
  public final AppCompatTextView tvFrench;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @Bindable
  protected AuthenticationViewModel mViewModel;

  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, NavHeaderMainBindingBinding incNavigation,
      ToolbarLayoutBindingBinding incToolbar, AppCompatTextView tvArabic,
      AppCompatTextView tvFrench, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.incNavigation = incNavigation;
    // Registers the nested binding with this one so its pending work runs through this parent;
    // incToolbar is registered the same way below.
    setContainedBinding(this.incNavigation);
    this.incToolbar = incToolbar;
    setContainedBinding(this.incToolbar);
    this.tvArabic = tvArabic;
    this.tvFrench = tvFrench;
    this.youtubePlayerView = youtubePlayerView;
  }

  public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);

  @Nullable
  public AuthenticationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflateInternal inflates R.layout.activity_authentication and returns the
    // binding tied to the new tree.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is not attached anywhere and gets no layout params from
    // a parent.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout on a view that is already inflated; the cast assumes
    // the view came from activity_authentication.
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
