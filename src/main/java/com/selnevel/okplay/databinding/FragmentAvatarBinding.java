/*
 * Exposes the views of the fragment_avatar layout as fields. These are a frame named unityFrame
 * with a loading view and a spinner, an overlay, a container of three action views, and an
 * included tab header that carries its own binding. Instances come from inflate or from bind on an
 * already inflated view, and both go through ViewDataBinding with R.layout.fragment_avatar.
 * FragmentAvatarBindingImpl, shown here, fills the fields and ties the tab header's binding cycle
 * to this one.
 */
package com.selnevel.okplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selnevel.okplay.R;

public abstract class FragmentAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionButtons;

  @NonNull
  public final FrameLayout avatarOverlay;

  @NonNull
  public final RelativeLayout avatarShare;

  @NonNull
  public final RelativeLayout avatarShop;

  /**
   * Root of the layout: FragmentAvatarBindingImpl passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final RelativeLayout profileVideos;

  /**
   * A nested binding for the included tab_header layout rather than a view.
   * FragmentAvatarBindingImpl fills it from slot 1 and forwards invalidation, pending checks, the
   * lifecycle owner and execution to it.
   */
  @Nullable
  public final TabHeaderBinding tabHeader;

  @NonNull
  public final FrameLayout unityFrame;

  @NonNull
  public final SpinKitView unityLoadingIndicator;

  @NonNull
  public final FrameLayout unityLoadingView;

  /**
   * FragmentAvatarBindingImpl passes 1 for _localFieldCount, because it observes the tab header
   * binding as local field 0.
   */
  protected FragmentAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionButtons, FrameLayout avatarOverlay, RelativeLayout avatarShare,
      RelativeLayout avatarShop, ConstraintLayout mainView, RelativeLayout profileVideos,
      TabHeaderBinding tabHeader, FrameLayout unityFrame, SpinKitView unityLoadingIndicator,
      FrameLayout unityLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.avatarOverlay = avatarOverlay;
    this.avatarShare = avatarShare;
    this.avatarShop = avatarShop;
    this.mainView = mainView;
    this.profileVideos = profileVideos;
    this.tabHeader = tabHeader;
    this.unityFrame = unityFrame;
    this.unityLoadingIndicator = unityLoadingIndicator;
    this.unityLoadingView = unityLoadingView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarBinding>inflateInternal(inflater, R.layout.fragment_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarBinding>inflateInternal(inflater, R.layout.fragment_avatar, null, false, component);
  }

  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_avatar.
    return (FragmentAvatarBinding)bind(component, view, R.layout.fragment_avatar);
  }
}
